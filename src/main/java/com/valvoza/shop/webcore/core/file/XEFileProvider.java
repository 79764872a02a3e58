package com.valvoza.shop.webcore.core.file;

import androidx.core.content.FileProvider;

/**
 * 功能描述：  SDK自有的FileProvider
 */
public class XEFileProvider extends FileProvider {

}
