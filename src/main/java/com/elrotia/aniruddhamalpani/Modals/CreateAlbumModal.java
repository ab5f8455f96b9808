package com.elrotia.aniruddhamalpani.Modals;

/**
 * Reply type of ApiService.createAlbum, which no screen calls; it has no members.
 */
public class CreateAlbumModal {
}
