package com.valrebex.MateriPengantarFilsafat;

/**
 * The look of a TemplateView; the default one sets the ad apart from the rows around it.
 */
public class NativeTemplateStyle {
    final int mainBackgroundColor = 0xFFFFF3C4;

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
