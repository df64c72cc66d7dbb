/*
 * Shows a horizontal row of one to six equal-width text segments built from a title array, with at
 * most one segment marked selected at a time. initWithTitles must run first: it creates all six
 * TextViews, styles them, adds only as many as there are titles and attaches a click handler to
 * each added one. A tap or a setSelectedIndex call selects one segment, clears the other five and
 * records its index. It notifies the registered onSegmentViewClickListener only when the selection
 * actually changes. setSegmentTextSize, setSegmentText and the selection code all act on the views
 * created by initWithTitles.
 */
package com.cynevel.zhimihealth.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynevel.zhimihealth.R;

/**
 * 自定义标题按钮（1至6个按钮排列）
 * 
 */
public class SegmentView extends LinearLayout {
	/**
	 * All six views exist after initWithTitles even when fewer titles are given; the extra ones
	 * are styled but never added to the layout, so clearing their selection in the handlers has no
	 * visible effect.
	 */
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	/**
	 * Receives the 0-based index of each newly selected segment; while it is null, selection
	 * changes notify no one.
	 */
	private onSegmentViewClickListener listener;

	/**
	 * Holds the selected segment's index, 0 to 5, or whatever value was last passed to
	 * setSelectedIndex, which may be negative or above 5.
	 */
	private int currentSelectPosition = 0;

	public SegmentView(Context context) {
		super(context);
	}

	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Precondition: titles holds at least one entry, because titles[0] is read without a check,
	 * and entries past the sixth are ignored. drawableResource is compared with
	 * R.drawable.segment_quote_round_blue only to choose the text colour list.
	 */
	public void initWithTitles(String[] titles, int drawableResource) {
		textView1 = new TextView(getContext());
		textView2 = new TextView(getContext());
		textView3 = new TextView(getContext());
		textView4 = new TextView(getContext());
		textView5 = new TextView(getContext());
		textView6 = new TextView(getContext());

		// A width of 0 with weight 1 and a height of match parent splits the row evenly. With
		// three titles, each segment gets a third of the width.
		textView1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		textView2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		textView3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		textView4.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		textView5.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		textView6.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

		// The first title is always set and each later one only when the array is long enough, so
		// with 2 titles textView3 to textView6 keep empty text.
		textView1.setText(titles[0]);
		if (titles.length > 1) {
			textView2.setText(titles[1]);
		}
		if (titles.length >= 3) {
			textView3.setText(titles[2]);
		}
		if (titles.length >= 4) {
			textView4.setText(titles[3]);
		}
		if (titles.length >= 5) {
			textView5.setText(titles[4]);
		}
		if (titles.length >= 6) {
			textView6.setText(titles[5]);
		}

		// The colour list is parsed from an XML resource so the text colour can follow view state
		// such as selected; the blue round background gets its own list.
		XmlResourceParser xrp;
		if (drawableResource == R.drawable.segment_quote_round_blue) {
			xrp = getResources().getXml(R.drawable.segment_quote_text_color_blue);
		} else {
			xrp = getResources().getXml(R.drawable.segment_quote_text_color);
		}
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
			textView1.setTextColor(csl);
			textView2.setTextColor(csl);
			textView3.setTextColor(csl);
			textView4.setTextColor(csl);
			textView5.setTextColor(csl);
			textView6.setTextColor(csl);
		} catch (Exception e) {
			// ignore
		}
		// The parser is closed whether or not parsing succeeded; on failure the exception is
		// dropped and the segments keep their default text colour.
		xrp.close();
		textView1.setGravity(Gravity.CENTER);
		textView2.setGravity(Gravity.CENTER);
		textView3.setGravity(Gravity.CENTER);
		textView4.setGravity(Gravity.CENTER);
		textView5.setGravity(Gravity.CENTER);
		textView6.setGravity(Gravity.CENTER);

		// Padding is in raw pixels, 3 left and right and 6 top and bottom, unlike the text size,
		// which is given in dp.
		textView1.setPadding(3, 6, 3, 6);
		textView2.setPadding(3, 6, 3, 6);
		textView3.setPadding(3, 6, 3, 6);
		textView4.setPadding(3, 6, 3, 6);
		textView5.setPadding(3, 6, 3, 6);
		textView6.setPadding(3, 6, 3, 6);
		setSegmentTextSize(25);

		textView1.setBackgroundResource(drawableResource);
		textView2.setBackgroundResource(drawableResource);
		textView3.setBackgroundResource(drawableResource);
		textView4.setBackgroundResource(drawableResource);
		textView5.setBackgroundResource(drawableResource);
		textView6.setBackgroundResource(drawableResource);

		// These shapes replace the background just set on every shown segment: the first gets the
		// left cap, the last the right cap and any between them the middle piece, so 5 titles give
		// left, middle, middle, middle, right. With 1 or 2 titles the else branch gives textView2
		// the right cap.
		textView1.setBackgroundResource(R.drawable.segment_quote_left);
		if (titles.length == 3) {
			textView2.setBackgroundResource(R.drawable.segment_quote_middle);
			textView3.setBackgroundResource(R.drawable.segment_quote_right);
		} else if (titles.length == 4) {
			textView2.setBackgroundResource(R.drawable.segment_quote_middle);
			textView3.setBackgroundResource(R.drawable.segment_quote_middle);
			textView4.setBackgroundResource(R.drawable.segment_quote_right);
		} else if (titles.length == 5) {
			textView2.setBackgroundResource(R.drawable.segment_quote_middle);
			textView3.setBackgroundResource(R.drawable.segment_quote_middle);
			textView4.setBackgroundResource(R.drawable.segment_quote_middle);
			textView5.setBackgroundResource(R.drawable.segment_quote_right);
		} else if (titles.length == 6) {
			textView2.setBackgroundResource(R.drawable.segment_quote_middle);
			textView3.setBackgroundResource(R.drawable.segment_quote_middle);
			textView4.setBackgroundResource(R.drawable.segment_quote_middle);
			textView5.setBackgroundResource(R.drawable.segment_quote_middle);
			textView6.setBackgroundResource(R.drawable.segment_quote_right);
		} else {
			textView2.setBackgroundResource(R.drawable.segment_quote_right);
		}

		// The first segment starts out selected after each call.
		textView1.setSelected(true);

		// Clearing first lets initWithTitles be called again with new titles without stacking the
		// old views; children are then added in title order, one per title.
		removeAllViews();
		setGravity(Gravity.CENTER_VERTICAL);
		addView(textView1);
		if (titles.length > 1) {
			addView(textView2);
		}
		if (titles.length >= 3) {
			addView(textView3);
		}
		if (titles.length >= 4) {
			addView(textView4);
		}
		if (titles.length >= 5) {
			addView(textView5);
		}
		if (titles.length >= 6) {
			addView(textView6);
		}
		invalidate();

		// Each handler returns early when its segment is already selected, so repeated taps never
		// notify again. Otherwise it stores the index before calling the listener, so
		// getCurrentSelectPosition already returns the new index inside the callback.
		textView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (textView1.isSelected()) {
					return;
				}
				currentSelectPosition = 0;
				textView1.setSelected(true);
				textView2.setSelected(false);
				textView3.setSelected(false);
				textView4.setSelected(false);
				textView5.setSelected(false);
				textView6.setSelected(false);
				if (listener != null) {
					listener.onSegmentViewClick(SegmentView.this, 0);
				}
			}
		});

		// Handlers are attached only to segments that were added, matching the addView checks
		// above.
		if (titles.length >= 2) {
			textView2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView2.isSelected()) {
						return;
					}
					currentSelectPosition = 1;
					textView2.setSelected(true);
					textView1.setSelected(false);
					textView3.setSelected(false);
					textView4.setSelected(false);
					textView5.setSelected(false);
					textView6.setSelected(false);
					if (listener != null) {
						listener.onSegmentViewClick(SegmentView.this, 1);
					}
				}
			});
		}

		if (titles.length >= 3) {
			textView3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView3.isSelected()) {
						return;
					}
					currentSelectPosition = 2;
					textView3.setSelected(true);
					textView1.setSelected(false);
					textView2.setSelected(false);
					textView4.setSelected(false);
					textView5.setSelected(false);
					textView6.setSelected(false);
					if (listener != null) {
						listener.onSegmentViewClick(SegmentView.this, 2);
					}
				}
			});
		}
		if (titles.length >= 4) {
			textView4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView4.isSelected()) {
						return;
					}
					currentSelectPosition = 3;
					textView4.setSelected(true);
					textView1.setSelected(false);
					textView2.setSelected(false);
					textView3.setSelected(false);
					textView5.setSelected(false);
					textView6.setSelected(false);
					if (listener != null) {
						listener.onSegmentViewClick(SegmentView.this, 3);
					}
				}
			});
		}
		if (titles.length >= 5) {
			textView5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView5.isSelected()) {
						return;
					}
					currentSelectPosition = 4;
					textView5.setSelected(true);
					textView1.setSelected(false);
					textView2.setSelected(false);
					textView3.setSelected(false);
					textView4.setSelected(false);
					textView6.setSelected(false);
					if (listener != null) {
						listener.onSegmentViewClick(SegmentView.this, 4);
					}
				}
			});
		}
		if (titles.length >= 6) {
			textView6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (textView6.isSelected()) {
						return;
					}
					currentSelectPosition = 5;
					textView6.setSelected(true);
					textView1.setSelected(false);
					textView2.setSelected(false);
					textView3.setSelected(false);
					textView4.setSelected(false);
					textView5.setSelected(false);
					if (listener != null) {
						listener.onSegmentViewClick(SegmentView.this, 5);
					}
				}
			});
		}
	}

	/**
	 * Sizes are in dp through COMPLEX_UNIT_DIP, so 25 becomes 50 px at density 2.0. The fields are
	 * null until initWithTitles has run, so this must be called after it.
	 */
	public void setSegmentTextSize(int unit) {
		textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
		textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
		textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
		textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unit);
	}

	/**
	 * Selects a segment from code with the same effect as a tap, including the listener call,
	 * which fires only when the selection changes. currentSelectPosition takes index unchecked, so
	 * 7 is stored while no view changes.
	 */
	public void setSelectedIndex(int index) {
		currentSelectPosition = index;
		// Any negative index clears every segment, and the null checks let this branch run before
		// initWithTitles.
		if (index <= -1) {
			if (textView1 != null) {
				textView1.setSelected(false);
			}
			if (textView2 != null) {
				textView2.setSelected(false);
			}
			if (textView3 != null) {
				textView3.setSelected(false);
			}
			if (textView4 != null) {
				textView4.setSelected(false);
			}
			if (textView5 != null) {
				textView5.setSelected(false);
			}
			if (textView6 != null) {
				textView6.setSelected(false);
			}
			return;
		}
		if (index == 0) {
			if (textView1.isSelected()) {
				return;
			}
			textView1.setSelected(true);
			textView2.setSelected(false);
			textView3.setSelected(false);
			textView4.setSelected(false);
			textView5.setSelected(false);
			textView6.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 0);
			}
		} else if (index == 1) {
			if (textView2.isSelected()) {
				return;
			}
			textView2.setSelected(true);
			textView1.setSelected(false);
			textView3.setSelected(false);
			textView4.setSelected(false);
			textView5.setSelected(false);
			textView6.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 1);
			}
		} else if (index == 2) {
			if (textView3.isSelected()) {
				return;
			}
			textView3.setSelected(true);
			textView1.setSelected(false);
			textView2.setSelected(false);
			textView4.setSelected(false);
			textView5.setSelected(false);
			textView6.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 2);
			}
		} else if (index == 3) {
			if (textView4.isSelected()) {
				return;
			}
			textView4.setSelected(true);
			textView1.setSelected(false);
			textView2.setSelected(false);
			textView3.setSelected(false);
			textView5.setSelected(false);
			textView6.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 3);
			}
		} else if (index == 4) {
			if (textView5.isSelected()) {
				return;
			}
			textView5.setSelected(true);
			textView1.setSelected(false);
			textView2.setSelected(false);
			textView3.setSelected(false);
			textView4.setSelected(false);
			textView6.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 4);
			}
		} else if (index == 5) {
			if (textView6.isSelected()) {
				return;
			}
			textView6.setSelected(true);
			textView1.setSelected(false);
			textView2.setSelected(false);
			textView3.setSelected(false);
			textView4.setSelected(false);
			textView5.setSelected(false);
			if (listener != null) {
				listener.onSegmentViewClick(SegmentView.this, 5);
			}
		}
	}

	/**
	 * Returns the last stored index, which can be negative or above 5 after setSelectedIndex and
	 * is not reset by initWithTitles.
	 */
	public int getCurrentSelectPosition() {
		return currentSelectPosition;
	}

	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	@SuppressWarnings("unused")
	private static int dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the text of a single segment. Indexes outside 0 to 5 change no text, and the
	 * selection stays as it is.
	 */
	public void setSegmentText(CharSequence text, int index) {
		if (index == 0) {
			textView1.setText(text);
		} else if (index == 1) {
			textView2.setText(text);
		} else if (index == 2) {
			textView3.setText(text);
		} else if (index == 3) {
			textView4.setText(text);
		} else if (index == 4) {
			textView5.setText(text);
		} else if (index == 5) {
			textView6.setText(text);
		}
	}

	/**
	 * Called with the 0-based index of the newly selected segment, for taps and for
	 * setSelectedIndex alike.
	 */
	public interface onSegmentViewClickListener {
		void onSegmentViewClick(SegmentView view, int position);
	}
}
