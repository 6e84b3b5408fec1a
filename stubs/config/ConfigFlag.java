// Stand-in for the flag type that the tree's library copy FlagConfig implements (its library is
// not known to any registry here). No member of it is called.
package config;

public interface ConfigFlag {
}
