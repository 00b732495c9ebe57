/*
 * Draws an iOS-style switch entirely on the canvas: a rounded track, a white inner track shown
 * while unchecked, and a round shadowed thumb, all sized from the width fixed at construction.
 * Touches go first to a GestureDetector, whose onDown and onScroll callbacks hit-test and drag the
 * thumb; onTouchEvent then settles the result on release with performClick and a fade. The fade is
 * an AlphaAnimation used only as a 0-to-1 timer, read by draw each frame to place the thumb and
 * pick the track colour. Draw keeps posting invalidations while the fade or the inner-track scale
 * animation runs.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;

import com.elnedex.yuebaobao.R;

/**
 * Ios Style ToggleButton
 */
public class IosLikeToggleButton extends Button implements GestureDetector.OnGestureListener {

	/**
	 * Callback for checked-state changes; setChecked posts it 200 ms after the change, the same
	 * length as the thumb fade.
	 */
	public interface OnCheckedChangeListener {
		void onCheckedChanged(IosLikeToggleButton view, boolean isChecked);
	}

	/**
	 * Reference width in px that every ratio below divides by, so a real width scales all geometry
	 * proportionally; width 210 doubles each inset, margin and shadow value.
	 */
	private static int BASE_SIZE = 105;
	/**
	 * The track height is 62/105 of the width; the thumb diameter is this height minus two thumb
	 * insets.
	 */
	private static final float HEIGHT_RATIO = 62f / BASE_SIZE;
	private static final float BORDER_RATIO = 3f / BASE_SIZE;
	private static final float MARGIN_RATIO = 2f / BASE_SIZE;
	private static final float THUMB_INSET_RATIO = 3f / BASE_SIZE;
	private static final float SHADOW_RADIUS_RATIO = 8f / BASE_SIZE;
	private static final float SHADOW_DX_RATIO = 5f / BASE_SIZE;
	private static final float SHADOW_DY_RATIO = 5f / BASE_SIZE;
	/**
	 * Added to both measured dimensions in onMeasure, leaving space to the right of and below the
	 * track, where the positively offset thumb shadow falls.
	 */
	private static final float SHADOW_PADDING_RATIO = 8f / BASE_SIZE;

	private int CHECKED_COLOR = Color.rgb(0x06, 0x94, 0xEB);
	private int UNCHECKED_COLOR = Color.rgb(0xe6, 0xe6, 0xe6);
	private int RED_DIFF = Math.abs(Color.red(CHECKED_COLOR) - Color.red(UNCHECKED_COLOR));
	private int GREEN_DIFF = Math.abs(Color.green(CHECKED_COLOR) - Color.green(UNCHECKED_COLOR));
	private int BLUE_DIFF = Math.abs(Color.blue(CHECKED_COLOR) - Color.blue(UNCHECKED_COLOR));
	/**
	 * Serves as a colour and as a flag: as an ARGB int, -1 is opaque white, used for the thumb and
	 * inner track, and it is also the idle value animationType is reset to after each release.
	 */
	private final int sentinel = -1;
	/**
	 * Thumb shadow: black at alpha 51 of 255, about 20% opacity.
	 */
	private final int shadowColor = Color.argb(51, 0x00, 0x00, 0x00);
	private static final int PRESSED_COLOR = Color.argb(102, 0x89, 0x89, 0x89);
	/**
	 * Thumb rotation in degrees about its centre, snapped to 0 or 90 by updateThumbAnimation
	 * according to which half of its travel the thumb is in.
	 */
	private float rotation = 0f;

	// ///////////////////////////////////////////////
	// default values
	// ///////////////////////////////////////////////

	private Context appContext = null;

	private int width = 0;
	private int height = 0;

	// background
	private final RectF trackRect = new RectF();
	private final Path trackPath = new Path();
	private int trackColor = CHECKED_COLOR;

	// border of background
	private final RectF innerTrackRect = new RectF();
	private final Path innerTrackPath = new Path();
	private float borderInset = 0;

	// animation
	private int animationType = -1;

	// thumb
	private final RectF thumbRect = new RectF();
	private final Path thumbPath = new Path();
	/**
	 * The horizontal travel of the thumb. The fraction (thumbX - minX) / (maxX - minX) is the 0..1
	 * position that the fade and the drag logic share.
	 */
	private float minX = 0;
	private float maxX = 0;
	private float margin = 0;
	private float thumbInset = 0;
	/**
	 * Recomputed from the fade or the checked state on every draw; while dragging, onScroll moves
	 * it directly.
	 */
	private float thumbX = 0;
	private float thumbY = 0;

	// CoorDinate at touch down
	private float downX = 0f;
	/**
	 * Set once onScroll has moved the thumb and cleared on release; while true, draw keeps thumbX
	 * instead of snapping to the checked end.
	 */
	private boolean isDragging = false;
	/**
	 * True when the current gesture started on the thumb; only such gestures can drag or toggle.
	 */
	private boolean isTouchingThumb = false;

	private float shadowRadius = 0f;
	private float shadowDx = 0f;
	private float shadowDy = 0f;
	private float shadowPadding = 0f;

	private final Paint paint = new Paint();
	/**
	 * Scale animations for the white inner track: show grows it from nothing and hide shrinks it
	 * away. Only one is active at a time, through currentAnimation.
	 */
	private final Animation showAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private final Animation hideAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private Animation currentAnimation = null;
	private final Transformation animationTransform = new Transformation();
	/**
	 * Its alpha value (0 at minX, 1 at maxX) is read per frame in updateThumbAnimation rather than
	 * applied to the view.
	 */
	private Animation fadeAnimation = null;
	private final Transformation fadeTransform = new Transformation();

	// Gesture
	private GestureDetector gestureDetector = null;

	/**
	 * Always 0: it adds nothing to the middle threshold and makes the flag resets on release
	 * evaluate to false.
	 */
	private final int defaultFlags = 0;

	private OnCheckedChangeListener checkedChangeListener;

	/**
	 * Starts false, so the setChecked(true) call in init registers a change.
	 */
	private boolean checked;

	public IosLikeToggleButton(Context context) {
		super(context);
		width = BASE_SIZE;
		init(context);
	}

	public IosLikeToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);

        // The width falls back to BASE_SIZE px. The one-argument constructor uses BASE_SIZE px as
        // the width.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IosLikeToggleButton);
        CHECKED_COLOR = a.getColor(R.styleable.IosLikeToggleButton_iosToggleCheckedColor, CHECKED_COLOR);
        UNCHECKED_COLOR = a.getColor(R.styleable.IosLikeToggleButton_iosToggleUncheckedColor, UNCHECKED_COLOR);
		// Read now but applied only after init, which first forces the checked state to true.
		final boolean checkedAttr = a.getBoolean(R.styleable.IosLikeToggleButton_iosToggleChecked, true);
        width = a.getDimensionPixelOffset(R.styleable.IosLikeToggleButton_iosToggleWidth, BASE_SIZE);
        a.recycle();

		// Recomputed because the colours may have been replaced above; the field initialisers used
		// the built-in defaults.
		RED_DIFF = Math.abs(Color.red(CHECKED_COLOR) - Color.red(UNCHECKED_COLOR));
		GREEN_DIFF = Math.abs(Color.green(CHECKED_COLOR) - Color.green(UNCHECKED_COLOR));
		BLUE_DIFF = Math.abs(Color.blue(CHECKED_COLOR) - Color.blue(UNCHECKED_COLOR));
		init(context);
		// No listener can be set yet, so this only flips the flag when false is given; with no
		// fade running, the next draw moves the thumb to minX and uses the unchecked colour.
		setChecked(checkedAttr);
	}

	private void init(Context context) {
		paint.setAntiAlias(true);
		setFocusable(true);
		// Runs before any listener can be set, so it only flips checked from false to true and
		// requests a redraw.
		setChecked(true);

		// APP Context
		appContext = context.getApplicationContext();
		// Geometry is derived from width here only, so every path and bound below stays fixed for
		// the view's lifetime.
		height = (int) (width * HEIGHT_RATIO);
		borderInset = width * BORDER_RATIO;
		margin = width * MARGIN_RATIO;
		thumbInset = width * THUMB_INSET_RATIO;
		shadowRadius = width * SHADOW_RADIUS_RATIO;
		shadowDx = width * SHADOW_DX_RATIO;
		shadowDy = width * SHADOW_DY_RATIO;
		shadowPadding = width * SHADOW_PADDING_RATIO;

		// background
		trackRect.set(0, 0, width, height);
		// A corner radius of half the height makes both ends of the track full semicircles.
		final float radius = trackRect.height() / 2f;
		trackPath.addRoundRect(trackRect, radius, radius, Path.Direction.CW);

		// inner background
		innerTrackRect.set(trackRect);
		// Shrinking by borderInset on each side leaves a ring of track colour around the white
		// inner track.
		innerTrackRect.inset(borderInset, borderInset);
		final float innerRadius = innerTrackRect.height() / 2f;
		innerTrackPath.addRoundRect(innerTrackRect, innerRadius, innerRadius, Path.Direction.CW);

		// thumb
		final float thumbSize = height - thumbInset * 2f;
		thumbRect.set(0, 0, thumbSize, thumbSize);
		final float thumbPathRadius = thumbSize / 2f;
		thumbPath.addRoundRect(thumbRect, thumbPathRadius, thumbPathRadius, Path.Direction.CW);

		minX = margin;
		// Example: width 105 gives margin 2, so minX is 2 and maxX is 103 minus the thumb
		// diameter.
		maxX = width - margin - thumbRect.width();

		// init has just set checked, so the thumb starts at the checked end; a later
		// setChecked(false) is corrected on the first draw.
		if (isChecked()) {
			thumbX = maxX;
			thumbY = thumbInset;
			rotation = 90f;
			trackColor = CHECKED_COLOR;
		} else {
			thumbX = minX;
			thumbY = thumbInset;
			rotation = 0f;
			trackColor = UNCHECKED_COLOR;
		}

		gestureDetector = new GestureDetector(appContext, this);

		// Switches the view to a software layer so setShadowLayer on paths draws its shadow.
		// The call is made by reflection, and any failure is only logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				View.class.getDeclaredMethod("setLayerType", new Class[] { int.class, Paint.class }).invoke(this, new Object[] { View.LAYER_TYPE_SOFTWARE, null });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setClickable(true);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces the size computed by super: the parent's measure specs are ignored. Example:
		// width 105 and shadowPadding 8 give 113 px.
		setMeasuredDimension((int) (width+shadowPadding), (int) (height+shadowPadding));
	}

	/**
	 * Cancels any running fade and starts a 200 ms one from start to end; postInvalidate starts
	 * the draw loop, which reposts itself until the fade ends.
	 */
	private void startFade(float start, float end) {
		if (fadeAnimation != null) {
			fadeAnimation.cancel();
			fadeAnimation = null;
		}
		fadeAnimation = new AlphaAnimation(start, end);
		fadeAnimation.setDuration(200);
		fadeAnimation.start();
		postInvalidate();
	}

	/**
	 * Sets thumbX, rotation and trackColor for this frame, and returns whether the fade still
	 * needs frames. Example: minX 2, maxX 50 and a fade value of 0.25 put the thumb at 14,
	 * unrotated, on the unchecked colour. At 0.5, both rotation and colour switch to the checked
	 * side.
	 */
	private boolean updateThumbAnimation(boolean checked, boolean pressed) {
		final float end;
		final boolean isAnimating;
		float alpha = 0f;
		if (fadeAnimation != null && !fadeAnimation.hasEnded()) {
			final long currentTime = SystemClock.uptimeMillis();
			// getTransformation returns false on the last frame; its alpha is still used, so the
			// thumb lands on the end value.
			if (fadeAnimation.getTransformation(currentTime, fadeTransform)) {
				isAnimating = true;
				alpha = fadeTransform.getAlpha();
			} else {
				isAnimating = false;
				alpha = fadeTransform.getAlpha();
			}
		} else {
			fadeAnimation = null;
			isAnimating = false;
			alpha = checked ? 1.0f : 0;
			if (isDragging) {
				// Keeps the dragged position, because the end computed below maps this fraction
				// straight back to thumbX.
				alpha = (thumbX - minX) / (maxX - minX);
			}
		}

		// thumb X
		end = minX + (maxX - minX) * alpha;
		thumbX = end;

		// thumb rotation
		rotation = alpha >= 0.5 ? 90f : 0f;

		// track color
		trackColor = alpha >= 0.5 ? CHECKED_COLOR : UNCHECKED_COLOR;

		return isAnimating;
	}

	@Override
	public void draw(Canvas canvas) {
		// super.draw is not called, so Button's own background and text never appear. The layers
		// below are painted back to front: track, inner track, thumb and the disabled overlay.
		final boolean checked = isChecked();
		final boolean pressed = isPressed();
		final boolean thumbIsAnimating = updateThumbAnimation(checked, pressed);

		// draw track
		drawTrack(canvas, trackColor);

		boolean innerTrackIsAnimating = drawTrackInner(canvas, checked, pressed, sentinel);

		// draw thumb
		drawThumb(canvas, sentinel, shadowColor, thumbX, thumbY, rotation);
		
		if(!isEnabled()){
			drawTrack(canvas, PRESSED_COLOR);
		}

		// Without this repost, an animation would stop after a single frame.
		if (thumbIsAnimating || innerTrackIsAnimating) {
			postInvalidate();
		}
	}

	private void drawTrack(Canvas canvas, int color) {
		paint.setColor(color);
		canvas.drawPath(trackPath, paint);
	}

	private void drawThumb(Canvas canvas, int color, int shadowColor, float x, float y, float rotation) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(rotation, thumbRect.width()/2, thumbRect.height()/2);
		paint.setColor(color);
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		canvas.drawPath(thumbPath, paint);
		// Clears the shadow so the shared paint does not shadow the disabled overlay drawn
		// afterwards.
		paint.setShadowLayer(0, 0, 0, 0);
		canvas.restore();
	}

	/**
	 * Stops and resets the inner-track scale animation; onScroll calls it when a drag starts.
	 */
	public void cancelAnimation() {
		if (currentAnimation != null) {
			currentAnimation.cancel();
			currentAnimation.reset();
			currentAnimation = null;
		}
	}

	/**
	 * 播放动画
	 * 
	 * @param animationType 1：开启，0：关闭
	 */
	public void playAnimation(int animationType) {
		// Any value other than 0 selects show. The view needs a View parent, because the parent is
		// cast to read its size.
		if (currentAnimation != null) {
			currentAnimation.cancel();
			currentAnimation = null;
		}
		this.animationType = animationType;
		currentAnimation = this.animationType == 0 ? hideAnimation : showAnimation;
		if (!currentAnimation.isInitialized()) {
			// Initialised once per animation object; the inner-track size places the scale pivot
			// at half its width and height.
			currentAnimation.initialize((int) innerTrackRect.width(), (int) innerTrackRect.height(), ((View) getParent()).getWidth(), ((View) getParent()).getHeight());
		}
		currentAnimation.setDuration(200);
		currentAnimation.start();

		invalidate();
	}

	private boolean drawTrackInner(Canvas canvas, boolean checked, boolean pressed, int shadowColor) {
		canvas.save();
		boolean isAnimating = false;
		boolean useCurrentAnimation = false;
		paint.setColor(shadowColor);
		if (currentAnimation != null) {
			if (currentAnimation.hasEnded()) {
				// 动画结束，关闭动画
				currentAnimation.reset();
				currentAnimation = null;
			} else {
				// 播放动画
				final long currentTime = SystemClock.uptimeMillis();
				// Returns false on the final frame; the matrix is then not applied, and the check
				// below alone decides whether the inner track is drawn.
				if (currentAnimation.getTransformation(currentTime, animationTransform)) {
					canvas.concat(animationTransform.getMatrix());
					useCurrentAnimation = true;
					isAnimating = true;
				}
			}
		}
		// Without an animation, the inner track shows only when unchecked and no hide was
		// requested (animationType 0). A running show or hide always draws.
		if ((!checked && animationType != 0) || useCurrentAnimation) {
			// draw inner background
			canvas.drawPath(innerTrackPath, paint);
		}
		canvas.restore();
		return isAnimating;
	}

	// //////////////////////////////////////
	// Touch Handling
	// //////////////////////////////////////

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		// onDown and onScroll return true, so presses and moves are consumed here; onSingleTapUp
		// and onFling return false, which normally lets the release reach the code below.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			final boolean isPressed = isPressed();
			final boolean isChecked = isChecked();
			if (isDragging) {
				// Half the travel length, compared against the absolute thumbX. Example: minX 2
				// and maxX 50 give 24, so a release at 30 settles checked and one at 20 settles
				// unchecked.
				final float middle = (maxX - minX) / 2f + defaultFlags;
				// While a fade is running it owns the position, and the drag release is ignored.
				if (fadeAnimation == null) {
					float alpha = (thumbX - minX) / (maxX - minX);
					if (thumbX > middle) {
						if (!isChecked) {
							performClick();
						}
						// アニメーションを係数１にする
						if (alpha < 1.0f) {
							// To checked
							startFade(alpha, 1.0f);
						}
					} else {
						if (isChecked) {
							performClick();
						}
						// アニメーションを係数０にする
						if (alpha > 0.0f) {
							// To not-checked
							startFade(alpha, 0.0f);
						}
						// Grows the white inner track in for the unchecked state the switch
						// settles to.
						playAnimation(1);
					}
				}
			} else if (isTouchingThumb) {
				if (isPressed) {
					if (fadeAnimation == null) {
						performClick();
						// The thumb rests at minX only when unchecked, so a tap fades from its
						// current end to the other one.
						float alpha = thumbX == minX ? 0.0f : 1.0f;
						startFade(alpha, 1 - alpha);
					}
				}
				// Reads the state after any toggle above; a now-unchecked switch gets its inner
				// track back.
				if (!isChecked()) {
					playAnimation(1);
				}
			}
			// Resets the gesture for the next touch; animationType -1 lets drawTrackInner show the
			// inner track whenever the switch is unchecked.
			isDragging = defaultFlags!=0;
			isTouchingThumb = defaultFlags!=0;
			animationType = sentinel;
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downX = e.getX();
		setPressed(true);

		// The thumb box is shifted by thumbX only, so the test spans y from 0 to the thumb
		// diameter.
		RectF outRect = new RectF(thumbRect);
		outRect.offset(thumbX, 0f);

		if (outRect.contains(e.getX(), e.getY())) {
			isTouchingThumb = true;
			if (!isChecked()) {
				// Pressing an unchecked thumb shrinks the white inner track away.
				playAnimation(0);
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		final float x = e2.getX();

		// A move applies only once the finger is more than 10 px from the last applied point,
		// because downX advances only when the thumb moves. Example: two 6 px steps give no move,
		// then a 12 px jump.
		final int dragX = (int) Math.abs(x - downX);
		if (dragX > 10 && isTouchingThumb) {
			float dx = x - downX;
			thumbX = Math.min(maxX, Math.max(minX, thumbX + dx));
			downX = x;
			isDragging = true;
			cancelAnimation();
			invalidate();
		}

		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}

	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public boolean performClick() {
		// Toggles before super.performClick, so click listeners already see the new state.
		toggle();
		return super.performClick();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Only real changes redraw and notify; setting the same value does nothing.
		if (this.checked != checked) {
			this.checked = checked;
			if (checkedChangeListener != null) {
				// The callback reads the field when it runs, so rapid toggles each post a callback
				// that reports the latest state; the listener is checked again in case it was
				// cleared.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						if (checkedChangeListener != null) {
							checkedChangeListener.onCheckedChanged(IosLikeToggleButton.this, IosLikeToggleButton.this.checked);
						}
					}
				}, 200);
			}
			postInvalidate();
		}
	}

}
