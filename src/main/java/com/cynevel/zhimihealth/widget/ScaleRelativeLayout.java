/*
 * Resizes its children from a 1080 by 1920 pixel design to the device screen. The constructor
 * works out the width and height ratios from the display metrics. The first onMeasure multiplies
 * each child's fixed width, height and margins by those ratios once.
 */
package com.cynevel.zhimihealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class ScaleRelativeLayout extends RelativeLayout {  
          
        /**  
         * 设计图上的宽，单位是像素  
         */  
        public static float STANDARD_WIDTH = 1080;
          
        /**  
         * 设计图上的高，单位是像素  
         */  
        public static float STANDARD_HEIGHT = 1920;
          
        /**  
         *  宽度的缩放比例 
         */  
        private float scaleX;
          
        /**  
         *  高度的缩放比例  
         */  
        private float scaleY;
          
        /**  
         * 是否改变过所有子控件宽高边距的标识  
         */  
        private boolean flag ;   //初始值为未改变，false
          
        /**  
         * 设备屏幕的宽度  
         */  
        private int displayMetricsWidth;
          
        /**  
         * 设备屏幕的高度  
         */  
        private int displayMetricsHeight;
          
          
        public ScaleRelativeLayout(Context context) {  
            this(context,null);  
        }  
          
        public ScaleRelativeLayout(Context context , AttributeSet atts){  
            this(context,atts,0);  
        }  
          
        public ScaleRelativeLayout(Context context , AttributeSet atts , int defStyle){  
            super(context, atts, defStyle);
              
            //计算宽高的缩放比例  
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            displayMetricsWidth = outMetrics.widthPixels;
            displayMetricsHeight = outMetrics.heightPixels;
            // Float division. A 720-pixel-wide screen gives 720/1080 ≈ 0.667.
            scaleX = displayMetricsWidth/STANDARD_WIDTH;
            scaleY = displayMetricsHeight/STANDARD_HEIGHT;
              
        }  
          
          
        @Override  
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
            //如果已经改变过一次，就不再去改变了  
            if(!flag){  
				//获取子控件的个数
                int childCount = this.getChildCount();
                for (int j = 0; j < childCount; j++) {  
                    //遍历到每一个子控件  
                    View view = getChildAt(j);  
                    // The cast needs RelativeLayout.LayoutParams, which children inflated inside
                    // this layout have.
                    LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
                    //改变视窗的宽高  
                    // match_parent and wrap_content (negative constants) are kept as they are.
                    if (layoutParams.width > 0) layoutParams.width = (int)(scaleX * layoutParams.width);
                    if (layoutParams.height > 0) layoutParams.height = (int)(scaleY * layoutParams.height);
                    //改变对外视窗的外边距   
                    layoutParams.leftMargin = (int)(scaleX * layoutParams.leftMargin);
                    layoutParams.rightMargin = (int)(scaleX * layoutParams.rightMargin);
                    layoutParams.topMargin = (int)(scaleY * layoutParams.topMargin);
                    layoutParams.bottomMargin = (int)(scaleY * layoutParams.bottomMargin);
                }
                // Without this, each measure pass would scale again and shrink 200 to 133 and so
                // on. Children added after the first pass keep their unscaled sizes.
                flag = true;  
            }  
            // Measures with the already-scaled params.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }  
          
      
}
