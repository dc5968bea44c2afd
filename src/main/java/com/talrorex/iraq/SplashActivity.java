package com.talrorex.iraq;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Splash screen with particle effects and a typed title
 */
public class SplashActivity extends AppCompatActivity {

    private TextView splashText;
    private final String fullText = "Talrorex";
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    // Particle views
    private View particle1, particle2, particle3, particle4;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        splashText = findViewById(R.id.splashText);
        particle1 = findViewById(R.id.particle1);
        particle2 = findViewById(R.id.particle2);
        particle3 = findViewById(R.id.particle3);
        particle4 = findViewById(R.id.particle4);
        
        startAnimation();
    }

    /**
     * Start the splash animation with particles
     */
    private void startAnimation() {
        // Start particle animations
        animateParticles();
        
        // Fade in the text container
        ObjectAnimator textFade = ObjectAnimator.ofFloat(splashText, "alpha", 0f, 1f);
        // Lasts 800 ms to match the 800 ms delay before typing starts, so letters appear only once
        // the view is fully visible.
        textFade.setDuration(800);
        textFade.setInterpolator(new DecelerateInterpolator(2f));
        textFade.start();
        
        // After fade in, start typing animation
        handler.postDelayed(() -> typeText(0), 800);
        
        // After 3.6 seconds, add a subtle pulse effect
        handler.postDelayed(() -> {
            ObjectAnimator pulseX = ObjectAnimator.ofFloat(splashText, "scaleX", 1f, 1.03f, 1f);
            pulseX.setDuration(800);
            ObjectAnimator pulseY = ObjectAnimator.ofFloat(splashText, "scaleY", 1f, 1.03f, 1f);
            pulseY.setDuration(800);
            
            AnimatorSet pulse = new AnimatorSet();
            pulse.playTogether(pulseX, pulseY);
            pulse.setInterpolator(new AccelerateDecelerateInterpolator());
            pulse.start();
        }, 3600);
        
        // Fade out text
        handler.postDelayed(() -> {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(splashText, "alpha", 1f, 0f);
            fadeOut.setDuration(500);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            fadeOut.start();
        }, 4500);
        
        // Navigate to main activity after 5 seconds
        handler.postDelayed(() -> {
            // Posted at 5000 ms, right when the 500 ms fade-out that began at 4500 ms ends.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }, 5000);
    }

    /**
     * Typing animation - types out "Talrorex" character by character
     * First letter is orange, rest are gray
     */
    private void typeText(int index) {
        // Runs for index 0 through fullText.length() inclusive, so the last step shows the whole
        // word. Each step posts the next one 280 ms later. For "Talrorex" (8 letters) that is 9
        // steps: typing starts at 800 ms, the first step lands at 1080 ms and the last at 1080 + 8
        // × 280 = 3320 ms, before the pulse starts at 3600 ms.
        if (index <= fullText.length()) {
            handler.postDelayed(() -> {
                String currentText = fullText.substring(0, index);
                
                // Create spannable with color
                android.text.SpannableString spannable = new android.text.SpannableString(currentText);
                // Index 0 yields an empty string, so no span may be set. Setting span 0..1 on it
                // would throw.
                if (currentText.length() > 0) {
                    // First letter orange
                    spannable.setSpan(
                        new android.text.style.ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_accent)),
                        0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                // The gray span needs at least two characters. With one character, the range 1..1
                // would color nothing.
                if (currentText.length() > 1) {
                    // Rest gray
                    spannable.setSpan(
                        new android.text.style.ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray_text)),
                        1, currentText.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                splashText.setText(spannable);
                
                // Subtle scale effect on each letter
                if (index > 0) {
                    // This animates only scaleX, and the pulse at 3600 ms also animates scaleX.
                    // Letter timing is tied to that start time.
                    ObjectAnimator letterPop = ObjectAnimator.ofFloat(splashText, "scaleX", 0.99f, 1f);
                    letterPop.setDuration(200);
                    letterPop.setInterpolator(new DecelerateInterpolator());
                    letterPop.start();
                }
                
                typeText(index + 1);
            }, 280); // 280ms per letter
        }
    }

    /**
     * Animate floating particles
     */
    private void animateParticles() {
        View[] particles = {particle1, particle2, particle3, particle4};
        // Delays are in milliseconds and line up one-to-one with particles. Both arrays must keep
        // the same length.
        float[] delays = {0, 500, 1000, 1500};
        
        for (int i = 0; i < particles.length; i++) {
            final View particle = particles[i];
            final float delay = delays[i];
            
            handler.postDelayed(() -> {
                // Subtle fade and float (vertical + horizontal)
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(particle, "alpha", 0f, 0.35f);
                fadeIn.setDuration(1200);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                
                ObjectAnimator floatUp = ObjectAnimator.ofFloat(particle, "translationY", 0f, -20f);
                floatUp.setDuration(3500);
                // Float and swing repeat with no end, so they stop only when the activity's views
                // go away. The fade-in runs once and leaves each particle at 0.35 alpha.
                floatUp.setRepeatCount(ObjectAnimator.INFINITE);
                floatUp.setRepeatMode(ObjectAnimator.REVERSE);
                floatUp.setInterpolator(new AccelerateDecelerateInterpolator());
                
                // Subtle horizontal swing
                ObjectAnimator swing = ObjectAnimator.ofFloat(particle, "translationX", -8f, 8f);
                swing.setDuration(3000);
                swing.setRepeatCount(ObjectAnimator.INFINITE);
                swing.setRepeatMode(ObjectAnimator.REVERSE);
                swing.setInterpolator(new AccelerateDecelerateInterpolator());
                
                AnimatorSet particleAnim = new AnimatorSet();
                particleAnim.playTogether(fadeIn, floatUp, swing);
                particleAnim.start();
                
            }, (long) delay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post: the typing chain, the pulse, the fade-out, the navigation and
        // any particle start not yet run. Without this, a destroyed splash could still launch
        // MainActivity or touch its views.
        handler.removeCallbacksAndMessages(null);
    }
}
