package com.obvivex.libsticker.sticker;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * One sticker of a sticker list: an icon and a picture, each read from a file.
 */
public class StickerItem2 extends WBImageRes {
}
