/*
 * Side-specific geometry for a SideSheetBehavior. Every method switches on edge: 0 works from the
 * left side of views, parents and margins, and any other value works from the right side. Values
 * come from the behavior's integer fields X, Y, Z, q0 and G and from child bounds. Several methods
 * call A() and H(), so those two feed the midpoint and fraction calculations.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.i_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class EdgeStrategy extends i_2 {

  public final int edge;
  public final SideSheetBehavior behavior;

  public EdgeStrategy(SideSheetBehavior sheetBehavior, int edge) {
    super();
    this.edge = edge;
    this.behavior = sheetBehavior;
  }

  @Override
  public final int A() {
    switch (this.edge) {
      case 0:
        SideSheetBehavior sheetBehavior = this.behavior;
        return Math.max(0, sheetBehavior.Z + sheetBehavior.q0);
      default:
        SideSheetBehavior sheetBehavior2 = this.behavior;
        return Math.max(0, (sheetBehavior2.Y - sheetBehavior2.X) - sheetBehavior2.q0);
    }
  }

  @Override
  public final int H() {
    switch (this.edge) {
      case 0:
        SideSheetBehavior sheetBehavior = this.behavior;
        return (-sheetBehavior.X) - sheetBehavior.q0;
      default:
        return this.behavior.Y;
    }
  }

  @Override
  public final int I() {
    switch (this.edge) {
      case 0:
        return this.behavior.q0;
      default:
        return this.behavior.Y;
    }
  }

  @Override
  public final int J() {
    switch (this.edge) {
      case 0:
        return -this.behavior.X;
      default:
        return A();
    }
  }

  @Override
  public final int K(View child) {
    switch (this.edge) {
      case 0:
        return child.getRight() + this.behavior.q0;
      default:
        return child.getLeft() - this.behavior.q0;
    }
  }

  @Override
  public final int L(CoordinatorLayout parent) {
    switch (this.edge) {
      case 0:
        return parent.getLeft();
      default:
        return parent.getRight();
    }
  }

  @Override
  public final int N() {
    switch (this.edge) {
      case 0:
        return 1;
      default:
        return 0;
    }
  }

  @Override
  public final boolean S(float xVelocity) {
    switch (this.edge) {
      case 0:
        if (xVelocity > 0.0f) {
          return true;
        }
        return false;
      default:
        if (xVelocity < 0.0f) {
          return true;
        }
        return false;
    }
  }

  @Override
  public final boolean T(View child) {
    switch (this.edge) {
      case 0:
        return child.getRight() < (A() - H()) / 2;
      default:
        int left = child.getLeft();
        SideSheetBehavior sheetBehavior = this.behavior;
        return left > (A() + sheetBehavior.Y) / 2;
    }
  }

  @Override
  public final boolean U(float xVelocity, float yVelocity) {
    switch (this.edge) {
      case 0:
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
          float abs = Math.abs(xVelocity);
          if (abs > 500) {
            return true;
          }
        }
        return false;
      default:
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
          float abs2 = Math.abs(xVelocity);
          if (abs2 > 500) {
            return true;
          }
        }
        return false;
    }
  }

  @Override
  public final boolean j0(View child, float velocity) {
    switch (this.edge) {
      case 0:
        float left = child.getLeft();
        SideSheetBehavior sheetBehavior = this.behavior;
        float abs = Math.abs((velocity * sheetBehavior.G) + left);
        if (abs > 0.5f) {
          return true;
        }
        return false;
      default:
        float right = child.getRight();
        SideSheetBehavior sheetBehavior2 = this.behavior;
        float abs2 = Math.abs((velocity * sheetBehavior2.G) + right);
        if (abs2 > 0.5f) {
          return true;
        }
        return false;
    }
  }

  @Override
  public final int p(MarginLayoutParams marginLayoutParams) {
    switch (this.edge) {
      case 0:
        return marginLayoutParams.leftMargin;
      default:
        return marginLayoutParams.rightMargin;
    }
  }

  @Override
  public final void p0(MarginLayoutParams marginLayoutParams, int margin) {
    switch (this.edge) {
      case 0:
        marginLayoutParams.leftMargin = margin;
        return;
      default:
        marginLayoutParams.rightMargin = margin;
        return;
    }
  }

  @Override
  public final float q(int position) {
    switch (this.edge) {
      case 0:
        float minOffset = H();
        return (position - minOffset) / (A() - minOffset);
      default:
        float parentWidth = this.behavior.Y;
        return (parentWidth - position) / (parentWidth - A());
    }
  }

  @Override
  public final void q0(MarginLayoutParams marginLayoutParams, int position, int margin) {
    switch (this.edge) {
      case 0:
        if (position <= this.behavior.Y) {
          marginLayoutParams.leftMargin = margin;
          return;
        }
        return;
      default:
        int parentWidth = this.behavior.Y;
        if (position <= parentWidth) {
          marginLayoutParams.rightMargin = parentWidth - position;
          return;
        }
        return;
    }
  }

  @Override
  public final int z(MarginLayoutParams marginLayoutParams) {
    switch (this.edge) {
      case 0:
        return marginLayoutParams.leftMargin;
      default:
        return marginLayoutParams.rightMargin;
    }
  }
}
