package com.elrotia.aniruddhamalpani;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import server.StubServer;

/**
 * One web service stand-in for the whole test run: RetrofitClient reads its base URL once, so every
 * test (in any class loader) talks to the server that the first one started.
 */
final class TestServer {

    private TestServer() {
    }

    static synchronized String url() throws IOException {
        String url = System.getProperty("app.baseUrl");
        if (url == null) {
            File target = new File("target");
            target.mkdirs();
            url = StubServer.start(0, Files.createTempDirectory(target.toPath(), "stub-server").toFile()).baseUrl();
            System.setProperty("app.baseUrl", url);
        }
        return url;
    }
}
