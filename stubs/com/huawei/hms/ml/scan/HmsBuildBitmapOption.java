// Replacement for Huawei scan kit's bitmap options com.huawei.hms.ml.scan.HmsBuildBitmapOption.
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
    /** Quiet zone around the code, in modules. */
    public final int margin;

    private HmsBuildBitmapOption(int margin) {
        this.margin = margin;
    }

    public static class Creator {
        private int margin = 1;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(margin);
        }
    }
}
