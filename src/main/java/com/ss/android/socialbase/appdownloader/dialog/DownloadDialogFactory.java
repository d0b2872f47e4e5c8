/*
 * Interface with one method that returns a dialog built from a Context and a tool name.
 */
package com.ss.android.socialbase.appdownloader.dialog;

import android.content.Context;

/**
 * 创建下载提示使用的Dialog
 */
public interface DownloadDialogFactory {

    android.support.v4.a.c.b createDialog(final Context context, final String toolName);
}
