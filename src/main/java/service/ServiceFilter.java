/*
 * Accepts every service by returning true for any argument.
 */
package service;

import com.kuaishou.commercial.utility.ioc.interfaces.Service;

public final class ServiceFilter {
    public static boolean accept(Service service) {
        return true;
    }
}
