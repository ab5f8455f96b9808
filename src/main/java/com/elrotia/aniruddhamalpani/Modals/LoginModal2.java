package com.elrotia.aniruddhamalpani.Modals;

/**
 * Reply to op "fblogin"; it carries the same fields as the login reply.
 */
public class LoginModal2 extends LoginModal {
}
