package com.elrotia.aniruddhamalpani.Modals;

/**
 * Body and reply type of ApiService.createLink, which no screen calls; it has no members.
 */
public class CreateLink {
}
