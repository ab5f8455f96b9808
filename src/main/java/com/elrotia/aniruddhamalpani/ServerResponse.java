/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elrotia.aniruddhamalpani;

class ServerResponse {
}
