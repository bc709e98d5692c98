/*
 * Extends EditText with a clear button. The drawableRight set on the view is kept in
 * mClearDrawable and shown only while the box has focus and holds text. A tap released over that
 * icon empties the box. Every edit copies the last nine characters into Constant.INPUT_TEXT and
 * sets Constant.FLUSH_INPUT. setShakeAnimation attaches a one-second horizontal shake.
 */
package com.dalsadex.braincrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.dalsadex.braincrack.utils.Constant;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight
        mClearDrawable = getCompoundDrawables()[2];
        // Without a drawableRight the box has no clear button.
        if (mClearDrawable != null) {
            // Bounds must be set before the drawable is passed to setCompoundDrawables, which does
            // not size it.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                    mClearDrawable.getIntrinsicHeight());
        }
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 清除图标的X轴范围内才会生效
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Index 2 is null while the icon is hidden, so taps on that area do nothing then; the
        // event always goes on to super, so normal cursor handling still runs.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone lies strictly between the icon's left edge and the right padding:
                // with width 600, padding 20 and an icon 40 wide, the text is cleared for x
                // between 540 and 580.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right drawable changes; left, top and bottom are read back and passed through
        // unchanged.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入结束后判断是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextView's constructor calls this before init(); hiding the icon then drops drawableRight.
        if (mClearDrawable == null) return;
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps only the last nine characters: "1234567890" becomes "234567890", and a text of
        // exactly nine characters passes unchanged.
        Constant.INPUT_TEXT = editable.toString();
        if(editable.length()>=9) {
            Constant.INPUT_TEXT = Constant.INPUT_TEXT.substring(editable.length()-9, editable.length());
        }
        Constant.FLUSH_INPUT = true;
    }

    /**
     * 设置晃动动画
     * 在Activity中设置晃动只需要：mEditText.setAnimation(shakeAnimation(5));即可！
     */
    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts){
        // Moves the view from 0 to 10 px along x; CycleInterpolator turns this into counts
        // back-and-forth swings over the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


}
