/*
 * Groups the app's checked exception types as static nested classes, so callers can tell failures
 * apart with separate catch blocks or instanceof checks instead of parsing messages.
 */
package lanlerel.momentum.app.utils;

public class CallbackErrors {
    public static class ChatAccessException extends Exception {
    }

    public static class EmptyCardidException extends Exception {
    }

    public static class EmptyAccidException extends Exception {
    }

    public static class EmptyTsumException extends Exception {
    }

    /**
     * Only this and HttpException keep a message, taken from errbody; every other type here has no
     * constructor argument, so its getMessage() returns null.
     */
    public static class TnxException extends Exception {
        public TnxException(String errbody) {
            super(errbody);
        }
    }

    public static class TnxEmptyException extends Exception {
    }

    public static class OsEmptyException extends Exception {
    }

    public static class DeviceIdEmptyException extends Exception {
    }

    public static class ImeiEmptyException extends Exception {
    }

    public static class CodeEmptyException extends Exception {
    }

    public static class SidEmptyException extends Exception {
    }

    public static class NoNetworkConnectionException extends Exception {
    }

    public static class InvalidPhoneNumberException extends Exception {
    }

    public static class SumConfirmMaxException extends Exception {
    }

    public static class SumConfirmMinException extends Exception {
    }

    /**
     * Same shape as TnxException: the caller's error body becomes the message.
     */
    public static class HttpException extends Exception {
        public HttpException(String errbody) {
            super(errbody);
        }
    }
}
