// Glitch fragment shader of glitch.GlitchFilter: shifts the red and blue channels sideways in
// horizontal bands. uTime is the strength (0 = none), uTouch the point the bands are counted
// from and uResolution the output size, both in pixels.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float uTime;
uniform vec2 uResolution;
uniform vec2 uTouch;

void main()
{
    vec2 uv = textureCoordinate;
    float band = floor((uv.y - uTouch.y / uResolution.y) * 20.0);
    float shift = uTime * 0.02 * sin(band * 12.9898);
    vec4 color = texture2D(inputImageTexture, uv);
    color.r = texture2D(inputImageTexture, uv + vec2(shift, 0.0)).r;
    color.b = texture2D(inputImageTexture, uv - vec2(shift, 0.0)).b;
    gl_FragColor = color;
}
