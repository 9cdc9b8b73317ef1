/*
 * A bottom-sheet dialog that collects a fixed-length numeric password and then waits for the
 * caller to verify it. Every key click goes through onClick, which appends to or trims the
 * password buffer and redraws the cells with showPassword. When the buffer is full, verifying is
 * set and the password is handed to onInputCompleted along with this keypad. The caller must then
 * call setPasswordState, which either reports success or clears the buffer so the user can type
 * again.
 */
package com.callalia.customeview.apppay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;

/**
 * 支付密码键盘：从底部弹出，上面是 passwordCount 个密码格，下面是数字键盘。
 * 输满后回调 onInputCompleted(密码, this)，键盘停止接受输入，等调用方用 setPasswordState 告知结果：
 * 正确则回调 onPasswordCorrectly()；错误则显示提示、清空已输入的密码，可以重新输入。
 * 点"关闭"、返回键或点外部回调 onCancel()，点"忘记密码？"回调 onForgetPassword()。
 */
public class PasswordKeypad extends DialogFragment implements View.OnClickListener {

    /**
     * The array index is the digit that key types, and onClick relies on this order: keypad_key_7
     * sits at index 7 and appends 7.
     */
    private static final int[] KEY_IDS = {
            R.id.keypad_key_0, R.id.keypad_key_1, R.id.keypad_key_2, R.id.keypad_key_3, R.id.keypad_key_4,
            R.id.keypad_key_5, R.id.keypad_key_6, R.id.keypad_key_7, R.id.keypad_key_8, R.id.keypad_key_9};

    /**
     * Read in onCreateView to decide how many cells to inflate, and in onClick as the input limit,
     * so it must be set before the view is created.
     */
    private int passwordCount = 6;
    private OnCallBack callback;
    /**
     * Holds the digits typed so far. It never grows past passwordCount, and it is emptied when
     * setPasswordState reports a wrong password.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * 输满之后、结果回来之前为 true，此时不接受输入
     */
    private boolean verifying = false;

    /**
     * Holds one TextView cell per digit, and showPassword writes into them by index.
     */
    private LinearLayout llCells;
    private TextView tvState;

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public void setCallback(OnCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called here because it must run before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keypad_dialog, container, false);
        llCells = view.findViewById(R.id.keypad_ll_cells);
        tvState = view.findViewById(R.id.keypad_tv_state);
        // Inflates one cell per password digit, each attached straight into llCells.
        for (int i = 0; i < passwordCount; i++) {
            inflater.inflate(R.layout.keypad_cell, llCells, true);
        }
        // All keys share this fragment as their listener, and onClick tells them apart by view id.
        for (int id : KEY_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.keypad_key_delete).setOnClickListener(this);
        view.findViewById(R.id.keypad_tv_close).setOnClickListener(this);
        view.findViewById(R.id.keypad_tv_forget).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom of the screen at full width, with its height following the
        // content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and "forget" are checked before verifying, so they still work while a result is
        // awaited.
        if (id == R.id.keypad_tv_close) {
            // cancel() 会走 onCancel，再关闭对话框
            getDialog().cancel();
        } else if (id == R.id.keypad_tv_forget) {
            callback.onForgetPassword();
        } else if (verifying) {
            return;
        } else if (id == R.id.keypad_key_delete) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                showPassword();
            }
        } else {
            // Searches for the clicked id; its index is the digit appended. The length check
            // ignores further digits once the buffer is full.
            for (int digit = 0; digit < KEY_IDS.length; digit++) {
                if (KEY_IDS[digit] == id && password.length() < passwordCount) {
                    // Typing again hides any earlier error message.
                    tvState.setVisibility(View.INVISIBLE);
                    password.append(digit);
                    showPassword();
                    // verifying is set before the callback on purpose. If the caller answers at
                    // once with setPasswordState(false), that call resets it to false and input is
                    // unlocked again; setting it after the call would leave the keypad locked.
                    if (password.length() == passwordCount) {
                        verifying = true;
                        showState("正在验证...", R.color.textColor5);
                        callback.onInputCompleted(password.toString(), this);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        callback.onCancel();
    }

    /**
     * 告知密码是否正确
     */
    public void setPasswordState(boolean correct) {
        setPasswordState(correct, "支付密码错误");
    }

    /**
     * 告知密码是否正确；错误时显示 msg 并清空输入
     */
    public void setPasswordState(boolean correct, String msg) {
        // verifying is cleared first, so the keys work again in both outcomes. A wrong answer
        // empties the buffer and redraws the cells blank before showing msg in red.
        verifying = false;
        if (correct) {
            tvState.setVisibility(View.INVISIBLE);
            callback.onPasswordCorrectly();
        } else {
            password.setLength(0);
            showPassword();
            showState(msg, R.color.red);
        }
    }

    /**
     * Sets the status line's text and colour and makes it visible. It is used for both the
     * "verifying" message and error messages.
     */
    private void showState(String text, int colorRes) {
        tvState.setText(text);
        tvState.setTextColor(ContextCompat.getColor(tvState.getContext(), colorRes));
        tvState.setVisibility(View.VISIBLE);
    }

    /**
     * 已输入的位显示圆点
     */
    private void showPassword() {
        // Cells below the typed length show a dot and the rest are blank. For example, 2 digits
        // typed out of 6 shows dots in cells 0 and 1.
        for (int i = 0; i < llCells.getChildCount(); i++) {
            ((TextView) llCells.getChildAt(i)).setText(i < password.length() ? "●" : "");
        }
    }
}
