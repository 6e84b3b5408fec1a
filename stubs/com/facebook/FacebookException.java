// Stand-in for the Facebook SDK's exception (Facebook login is not rebuilt).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
