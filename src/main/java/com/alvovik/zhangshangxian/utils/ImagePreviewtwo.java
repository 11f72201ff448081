package com.alvovik.zhangshangxian.utils;

import cc.shinichi.library.ImagePreview;

/**
 * The image viewer's builder as ImageviewLookUtil names it.
 */
public class ImagePreviewtwo extends ImagePreview {
}
