package com.quavonex.playstar.provider;

import androidx.core.content.FileProvider;

/**
 * 自定义FileProvider
 */
public class GenericFileProvider extends FileProvider {

}
