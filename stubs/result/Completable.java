// Stand-in for the result base type that the tree's library copy ThrowableWrapper extends (its
// library is not known to any registry here). No member of it is called.
package result;

public class Completable {
}
