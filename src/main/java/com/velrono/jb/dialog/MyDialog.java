/*
 * showAlert builds a dialog with the Theme_Light_Dialog style and inflates dialog_alert. It fills
 * in the title, the message and both button texts, wires the listeners, sets the view as content,
 * shows the dialog and returns it. The caller keeps the returned Dialog so that onOk can close it.
 */
package com.velrono.jb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrono.jb.R;

/*
* 提示对话框:确定按钮调用onOk(由调用者关闭),取消按钮和返回键调用onCancel
* */
public class MyDialog {

    public static Dialog showAlert(Context context, String title, String message, String okText,
                                   View.OnClickListener onOk, String cancelText,
                                   DialogInterface.OnCancelListener onCancel) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        // Inflated without a parent because setContentView later places it in the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button sure = (Button) view.findViewById(R.id.sure);
        sure.setText(okText);
        sure.setOnClickListener(onOk);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss() so the OnCancelListener set below fires
                // for this button as well.
                dialog.cancel();
            }
        });
        // onCancel may be null, in which case cancelling only closes the dialog.
        dialog.setOnCancelListener(onCancel);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
