/*
 * A circular badge drawn by hand on the canvas. It shows a team name, the fixed word "团队" and an
 * amount string. onMeasure forces a square size, and onDraw scales the text from the view width.
 * setInfo replaces the texts and colors and calls invalidate so the next draw uses them. Until
 * setInfo is called, the field defaults are drawn.
 */
package com.zallero.insurance.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class TeamComparisonCircleView extends LinearLayout {
    private Context mContext;
    private Paint mPaint;
    private int radial = 50;
    private int screenWidth;
    private int screenHeight;
    private int color;
    private String teamName = "盛世领航星";
    private String jine = "保费9000元";
    private String colorB = "#3b89e1";
    private String textColor = "#77ade9";

    public TeamComparisonCircleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TeamComparisonCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TeamComparisonCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TeamComparisonCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }


    /**
     * Every constructor calls this after storing the context. The screen size comes from the
     * deprecated Display getters.
     */
    private void init() {
        // A LinearLayout skips onDraw unless told otherwise, and the circle is drawn there.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffff0000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(20f);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();// 屏幕宽度（像素）
        screenHeight = display.getHeight();// 屏幕高度（像素）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widths = this.getWidth();
        int heights = this.getHeight();

        // New Paint objects are built on each draw. mPaint is not used here.
        Paint paint = new Paint();
        Paint paint2 = new Paint();
        Paint paint3 = new Paint();
        Paint paint4 = new Paint();
        paint.setAntiAlias(true);
        paint2.setAntiAlias(true);
        paint3.setAntiAlias(true);
        paint4.setAntiAlias(true);

        paint.setColor(Color.parseColor(colorB));
        System.out.println(getWidth());
        // Text sizes follow the width. For a width of 400, teamSize is 50 and jineSize is 45.
        int teamSize = getWidth() / 8;
        int jineSize = getWidth() / 8 - 5;
        paint.setTextSize(teamSize);

        paint2.setColor(Color.parseColor(textColor));
        paint2.setTextSize(jineSize);

        paint3.setColor(Color.WHITE);

        paint4.setColor(Color.parseColor(textColor));
        //第一个参数是x坐标
        //第二个参数是y坐标
        //第三个是半径
        //第四个是paint对象；
        canvas.drawCircle(widths / 2, heights / 2, getWidth() / 2, paint4);
        // This white circle sits 10 px inside the outer circle drawn in textColor. It leaves a 10
        // px ring visible.
        canvas.drawCircle(widths / 2, heights / 2, getWidth() / 2 - 10, paint3);

        // The x position roughly centers the text by assuming each character is teamSize wide. For
        // 5 characters at size 50 in a 400 px view, x = 200 - 125 = 75. The y position sits
        // jineSize above center.
        canvas.drawText(teamName, widths / 2 - teamName.length() * teamSize / 2, (heights / 2) - jineSize, paint);

        // Starting one teamSize left of center roughly centers the two characters, 20 px below the
        // middle.
        canvas.drawText("团队", widths / 2 - teamSize, (heights / 2) + 20, paint);

        // The amount line sits jineSize + teamSize below center. It uses the smaller paint2 size.
        canvas.drawText(jine, (widths / 2) - jine.length() * jineSize / 2, (heights / 2) + jineSize + teamSize, paint2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view is measured as a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The given color is kept in the field, but the real background is always set to transparent.
     * That keeps the corners outside the circle clear.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        super.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A null teamName or jine throws NullPointerException on trim(). A color string that
     * Color.parseColor cannot read throws on the next onDraw.
     */
    public void setInfo(String teamName, String jine, String colorB, String textColor) {
        this.teamName = teamName.trim();
        this.jine = jine.trim();
        this.colorB = colorB;
        this.textColor = textColor;
        invalidate();
    }
}
