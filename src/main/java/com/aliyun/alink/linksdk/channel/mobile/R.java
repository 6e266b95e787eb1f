package com.aliyun.alink.linksdk.channel.mobile;

public final class R {
   private R() {}

   public static final class mipmap {
      public static final int ic_launcher = 2131689483;
      public static final int ic_launcher_round = 2131689484;

      private mipmap() {}
   }

   public static final class raw {
      public static final int version = 2131755015;

      private raw() {}
   }

   public static final class string {
      public static final int app_name = 2131820992;

      private string() {}
   }
}
