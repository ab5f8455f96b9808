package com.elrotia.aniruddhamalpani.Modals.fb_login_details;

import java.io.Serializable;

/**
 * The "data" of a Facebook profile picture, held by Profile_Picture_Modal; nothing reads its fields.
 */
public class PictureDataModal implements Serializable {
}
