package aldelia.wheel;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int numRotations=0x7f010001;
        public static final int ticks=0x7f010000;
        public static final int bigIndicatorColor=0x7f010005;
        public static final int bigTicks=0x7f010003;
        public static final int smallIndicatorColor=0x7f010006;
        public static final int smallTicks=0x7f010002;
        public static final int valueIndicatorColor=0x7f010004;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02007d;
        public static final int line_light=0x7f020082;
        public static final int wheel_radio_background=0x7f020087;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        /** Attributes that can be used with a Wheel.
           @see #Wheel_numRotations
           @see #Wheel_ticks
         */
        public static final int[] Wheel = {
            0x7f010000, 0x7f010001
        };
        /**
            @attr name aldelia.wheel:numRotations
          */
        public static final int Wheel_numRotations = 1;
        /**
            @attr name aldelia.wheel:ticks
          */
        public static final int Wheel_ticks = 0;
        /** Attributes that can be used with a WheelRadio.
           @see #WheelRadio_bigIndicatorColor
           @see #WheelRadio_bigTicks
           @see #WheelRadio_smallIndicatorColor
           @see #WheelRadio_smallTicks
           @see #WheelRadio_valueIndicatorColor
         */
        public static final int[] WheelRadio = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
            0x7f010006
        };
        /**
            @attr name aldelia.wheel:bigIndicatorColor
          */
        public static final int WheelRadio_bigIndicatorColor = 3;
        /**
            @attr name aldelia.wheel:bigTicks
          */
        public static final int WheelRadio_bigTicks = 1;
        /**
            @attr name aldelia.wheel:smallIndicatorColor
          */
        public static final int WheelRadio_smallIndicatorColor = 4;
        /**
            @attr name aldelia.wheel:smallTicks
          */
        public static final int WheelRadio_smallTicks = 0;
        /**
            @attr name aldelia.wheel:valueIndicatorColor
          */
        public static final int WheelRadio_valueIndicatorColor = 2;
    }
}
