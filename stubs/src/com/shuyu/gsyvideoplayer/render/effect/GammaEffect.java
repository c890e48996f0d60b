// Stand-in for GSYVideoPlayer 6.x GammaEffect: a GL shader effect; the platform VideoView of this
// stand-in draws without shaders, so the value is not used.
package com.shuyu.gsyvideoplayer.render.effect;

public class GammaEffect {

    public GammaEffect(float gammaValue) {
    }
}
