package com.elrotia.aniruddhamalpani.Modals;

/**
 * Body and reply type of ApiService.sendemail, which no screen calls; it has no members.
 */
public class SendEmail {
}
