/*
 * Unchecked exception for startup failures, with constructors for a message and cause, a cause
 * alone, or either of two fixed messages.
 */
package app.startup;

public final class StartupException extends RuntimeException{
    public StartupException(String message, Throwable cause) {
        super(message, cause);
    }

    public StartupException(Throwable throwable) {
        super(throwable);
    }

    public StartupException(){
        super("Failed to bind to the service.");
    }

    public StartupException(int opts){
        super("Context cannot be null");
    }
}
