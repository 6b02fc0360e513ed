/*
 * Wraps AlertDialog.Builder to make a titled confirm dialog with positive and negative buttons. It
 * returns the dialog not yet shown, for the caller to show.
 */
package fenlatro.oep.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 简单的提示对话框
 */
public class SimpleAlertDialog {

    /**
     * 确认对话框：标题、内容（为空时不显示）、确定与取消按钮
     */
    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             String positiveText, String negativeText,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        // isEmpty treats null and "" alike, so either one leaves the dialog with no message area
        // at all, rather than an empty one.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder.create();
    }
}
