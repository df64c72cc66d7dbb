/*
 * Static helpers that build modal dialogs and show them. They cover a two-button KAlertDialog
 * confirm, a system-style AlertDialog that can be drawn as an overlay, and a text-input dialog
 * that checks its content before closing. There is also a reflective toggle for a dialog's showing
 * flag, and a progress-style KAlertDialog that is returned to the caller unshown. Both normalAlert
 * overloads end in systemAlertView, and the shorter one supplies the localized cancel text. The
 * two AlertDialog paths hide the navigation bar after show() and reapply immersive flags on every
 * system UI change, so bars revealed by a swipe are hidden again.
 */
package com.cynevel.zhimihealth.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.alertview.OnItemClickListener;
import com.developer.kalert.KAlertDialog;
import com.cynevel.zhimihealth.R;

import java.lang.reflect.Field;

public class AlertUtil {


    //自定义弹窗 一个确认一个取消
    public static void simpleConfirmAlert(Context context, String title, String hint, String cancle, String submit, final OnItemClickListener listener) {
        KAlertDialog alertDialog = new KAlertDialog(context, 0,false)
                .setTitleText(title)
                .setContentText(hint)
                .setCancelClickListener(cancle,R.color.z_tv_blue,new KAlertDialog.KAlertClickListener() {

                    @Override
                    public void onClick(KAlertDialog kAlertDialog) {
                        listener.onItemClick(kAlertDialog, -1);
                        kAlertDialog.dismiss();
                    }
                }).setConfirmClickListener(submit,R.color.z_tv_blue,new KAlertDialog.KAlertClickListener() {

                    @Override
                    public void onClick(KAlertDialog kAlertDialog) {
                        listener.onItemClick(kAlertDialog, 0);
                        kAlertDialog.dismiss();

                    }
                });
        // Styling is applied after both listeners are attached and before show(). Both buttons use
        // the same rounded white background drawable.
        alertDialog.getProgressHelper().setCircleRadius(16);

        alertDialog.setTitleTextGravity(Gravity.START);
        alertDialog.setContentTextAlignment(View.TEXT_ALIGNMENT_TEXT_START,Gravity.START);
        alertDialog.cancelButtonColor(R.drawable.bg_white_round16);
        alertDialog.confirmButtonColor(R.drawable.bg_white_round16);

        alertDialog.show();
    }




    /**
     * 系统风格提示框
     *
     * @param context  context
     * @param cancel   取消文本
     * @param positiveTxt 确定文本
     * @param windows 是否上层显示
     */
    public static void systemAlertView(Context context, Boolean windows, String title, String message, String cancel, String positiveTxt, final DialogInterface.OnClickListener listener) {

        // A null cancel text leaves out the negative button. Otherwise that button only closes the
        // dialog, because its listener is empty. Only the positive button reaches the caller's
        // listener. windows is unboxed, so it must not be null.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if(cancel!=null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveTxt, listener);
        // The window type must be set before show() to take effect, and TYPE_APPLICATION_OVERLAY
        // requires the draw-over-other-apps permission on the device.
        if (windows) {
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        alertDialog.show();
        // The navigation bar is hidden once the dialog is visible. The listener below restores the
        // full set of fullscreen flags whenever visibility changes, so a swipe that brings the
        // bars back is undone.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 全屏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        });

    }

    /**
     * This overload never uses the overlay window type.
     */
    public static void normalAlert(Context context, String title, String message, String cancel, String positiveTxt, DialogInterface.OnClickListener listener) {
        systemAlertView(context, false, title, message, cancel, positiveTxt, listener);
    }
    /**
     * The cancel text always comes from R.string.cancel, so dialogs built here always get a
     * negative button.
     */
    public static void normalAlert(Context context, String title, String message, String positiveTxt, DialogInterface.OnClickListener listener) {
        normalAlert(context, title, message, context.getString(R.string.cancel), positiveTxt, listener);
    }

    /**
     * 输入框
     *
     * @param context       上下文
     * @param message       显示的内容
     * @param listener      点击事件监听
     */
    public static void showInputDialog(final Context context, String title, String message, final int maxLength, final Boolean nums, final InputDialogInterface listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // message prefills the field, and LengthFilter caps typing and pasting at maxLength
        // characters; for example, with maxLength 4, "abcdef" pasted becomes "abcd".
        View vie = View.inflate(context, R.layout.layout_dialog_intput, null);
       final EditText editText = vie.findViewById(R.id.et_input);
        editText.setText(message);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // nums is unboxed, so it must not be null. When it is false, the field gets the watcher
        // from TextChangedDisableChieseListener.StringWatcher.
        if(!nums) {
            TextChangedDisableChieseListener.StringWatcher(editText);
        }
        builder.setView(vie);
        // Setting cancelable to false, together with the outside-touch setting below, means only
        // the two buttons can close the dialog. The negative button closes it without telling the
        // caller.
        final AlertDialog alertDialog = builder.setTitle(title)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)

                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The positive button's click handler is replaced after show(), because getButton returns
        // null until then and the builder's own handler would always dismiss. Here the dialog
        // closes only when the trimmed text is non-empty. For example, "  ab " sends "ab" to
        // onConfirm, while "   " shows the length tip and leaves the dialog open.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (editText.getText().toString().trim().length() > 0) {
                        listener.onConfirm(editText.getText().toString().trim());
                    alertDialog.dismiss();

                } else {
                    ToastUtil.shortToast(context, R.string.lengthtip);
                }
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        alertDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 全屏
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        });
    }
    /**
     * onConfirm receives the trimmed text, which is never empty.
     */
    public interface InputDialogInterface {
        void onConfirm( String content);


    }
    /**
     * The field mShowing is looked up only on the direct superclass of f's runtime class, so it
     * must be declared there. Any failure, such as a missing field or denied access, is printed
     * and the call then has no effect.
     */
    public static void canCloseDialog(DialogInterface f, boolean b) {
        Field field;
        try {
            field = f.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            // 设置mShowing变量，控制对话框能否关闭
            field.set(f, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示传输数据对话框
     *
     * @param context
     */
    public static KAlertDialog showTransforming(Context context) {
        // The dialog is returned without being shown, so the caller must call show() and later
        // dismiss(). setCancelable(false) stops the back key from closing it.
        KAlertDialog dialog = new KAlertDialog(context, 6,false);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));  //进度条颜色
        dialog.setTitleTextGravity(Gravity.CENTER);
        dialog.setTitleTextLayoutGravity(Gravity.CENTER);
        dialog.setTitleText(context.getString(R.string.transmitdata));

        dialog.setCancelable(false);
        return dialog;
    }

}
