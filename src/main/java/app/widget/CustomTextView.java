/*
 * Text view whose drawing goes through TextViewHelper. Both constructors end in
 * TextViewHelper.init, and onDraw hands drawText a callback that runs TextView's own drawing.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import helper.TextViewHelper;

public class CustomTextView extends TextView {
	public CustomTextView(Context context, AttributeSet attrs) {
		// Delegates with the platform textViewStyle attribute, so TextViewHelper.init also runs
		// for views created from layouts.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextViewHelper.drawText(canvas, this, drawCallback);
		super.onDraw(canvas);
	}

	private final TextViewHelper.DrawCallback drawCallback = new TextViewHelper.DrawCallback() {
		@SuppressLint("WrongCall")
		@Override
		public void draw(Canvas canvas) {
			// The qualified super call reaches TextView.onDraw directly; calling onDraw here would
			// re-enter the override.
			CustomTextView.super.onDraw(canvas);
		}
	};

	public CustomTextView(Context context,
                          AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TextViewHelper.init(this, attrs, defStyleAttr, context);
	}
}
