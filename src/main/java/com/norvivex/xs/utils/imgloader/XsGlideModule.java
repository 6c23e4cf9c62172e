/*
 * Empty AppGlideModule subclass, so no Glide option is changed here.
 */
package com.norvivex.xs.utils.imgloader;

public class XsGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
