// Stand-in for DSBridge's completion handler (no registry serves DSBridge): hands an
// asynchronous result of a Java method back to the page that called it.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
