// Stand-in for the Kwai SDK's service marker interface (com.kuaishou.commercial.utility.ioc.interfaces):
// the app only filters such services.
package com.kuaishou.commercial.utility.ioc.interfaces;

public interface Service {
}
