package oaid;

import com.github.gzuliyujiang.oaid.IGetter;

/**
 * Result of OaidHelper.requestOaid: the OAID library's getter, so a provider answers it directly.
 */
public interface OaidCallback extends IGetter {
}
