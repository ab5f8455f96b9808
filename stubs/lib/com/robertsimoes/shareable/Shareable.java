/*
 * Stand-in for Shareable (com.robertsimoes.shareable), which no package registry serves: builds the
 * ACTION_SEND intent with the message and url as text and the image as stream, aimed at the chosen
 * social channel's app (2 Twitter, 4 LinkedIn, as the app numbers them), and starts it; a chooser
 * when that app is not installed. Only the members the app calls.
 */
package com.robertsimoes.shareable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Shareable {
    private final Context context;
    private final Intent intent;

    private Shareable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void share() {
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private String message = "";
        private String url = "";
        private Uri image;
        private int socialChannel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Builder socialChannel(int socialChannel) {
            this.socialChannel = socialChannel;
            return this;
        }

        public Shareable build() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, message + "\n" + url);
            if (image != null) {
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, image);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                send.setType("text/plain");
            }
            send.setPackage(socialChannel == 2 ? "com.twitter.android" : socialChannel == 4 ? "com.linkedin.android" : null);
            if (send.getPackage() == null || send.resolveActivity(context.getPackageManager()) == null) {
                send.setPackage(null);
                send = Intent.createChooser(send, null);
            }
            return new Shareable(context, send);
        }
    }
}
