package cn.lanlelin.quicklibrary.custom.bean;

import java.io.Serializable;

/**
 * Base of the app's data models. Serializable, since models travel between screens as Intent extras.
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
