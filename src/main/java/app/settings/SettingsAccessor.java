package app.settings;

import ed.c_2;

import zc.b_2;
import zc.d_2;
import zc.f_2;
import zc.i_2;
import zc.j_2;
import zc.l_2;

public class SettingsAccessor implements c_2 {

   private final d_2 settings;
   public static final String MODE_SINGLE = "S";
   public static final String MODE_DOUBLE = "D";


   public SettingsAccessor() {
      this.settings = new d_2();
   }

   @Override
   public d_2 t() {
      return this.settings;
   }

   public id.a_2 getPoints() {
      zc.a_2 points = (zc.a_2)this.settings.s(j_2.v);
      if(points == null) {
         points = new zc.a_2();
         i_2 defaultValue = i_2.d;
         points.b(defaultValue);
         points.b(defaultValue);
         points.b(defaultValue);
         this.settings.C(points, j_2.v);
      }

      return new id.a_2(points.u(), id.d_2.b);
   }

   public String getMode() {
      String mode = this.settings.z(j_2.s1);
      return mode == null?"S":mode;
   }

   public float getScale() {
      d_2 dictionary = this.settings;
      j_2 key = j_2.H1;
      b_2 value = dictionary.s(key);
      return value instanceof l_2?((l_2)value).u():1.0F;
   }

   public hd.a_2 getBorders() {
      zc.a_2 borders = (zc.a_2)this.settings.s(j_2.J);
      if(borders == null) {
         borders = new zc.a_2();
         borders.b(i_2.e);
         this.settings.C(borders, j_2.J);
      }

      zc.a_2 wrapper = new zc.a_2();
      wrapper.b(borders);
      return new hd.a_2(wrapper);
   }

   public void setPoints(id.a_2 points) {
      zc.a_2 array = null;
      if(points != null) {
         array = new zc.a_2();
         array.a.clear();
         float[] values = points.a;
         int count = values.length;

         for(int index = 0; index < count; ++index) {
            f_2 value = new f_2(values[index]);
            array.b(value);
         }
      }

      this.settings.C(array, j_2.v);
   }

   public void setMode(String mode) {
      this.settings.y0(j_2.s1, mode);
   }

   public void setScale(float scale) {
      this.settings.C(new f_2(scale), j_2.H1);
   }

   public void setBorders(zc.a_2 borders) {
      zc.a_2 value = borders;
      if(borders == null) {
         value = null;
      }

      this.settings.C(value, j_2.J);
   }

   public SettingsAccessor(d_2 settings) {
      this.settings = settings;
   }
}
