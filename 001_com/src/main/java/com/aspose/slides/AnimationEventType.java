/*
 * Defines the animation event kinds as named constants on a ColorEnumBase, numbered 0 through 18
 * in declaration order with no gaps.
 */
package com.aspose.slides;

final class AnimationEventType extends com.aspose.slides.ms.System.ColorEnumBase
{
    AnimationEventType(java.lang.Class enumType, java.lang.Class baseType)
    {
        super(enumType, baseType);
        // The base constructor has already run, so each addConstant call pairs a name with its int
        // value on an initialized base.
        addConstant("OnFocusIn", 0);
        addConstant("OnFocusOut", 1);
        addConstant("OnActivate", 2);
        addConstant("OnClick", 3);
        addConstant("OnMouseDown", 4);
        addConstant("OnMouseUp", 5);
        addConstant("OnMouseOver", 6);
        addConstant("OnMouseMove", 7);
        addConstant("OnMouseOut", 8);
        addConstant("OnLoad", 9);
        addConstant("OnUnload", 10);
        addConstant("OnAbort", 11);
        addConstant("OnError", 12);
        addConstant("OnResize", 13);
        addConstant("OnScroll", 14);
        addConstant("OnZoom", 15);
        addConstant("OnBegin", 16);
        addConstant("OnEnd", 17);
        addConstant("OnRepeat", 18);
    }
}
