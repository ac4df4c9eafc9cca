/*
 * Button and layout styles whose ordinals are the bytes ButtonListProperties sends, so constant
 * order matters.
 */
package Experience.Lib.API.GUI.Commander.ButtonList;

public final class ButtonListStyles
{
    public static enum ButtonStyle
    {
        CHECK,
        PUSH,
        RADIO
    }

    public static enum LayoutType
    {
        HORIZONTAL,
        VERTICAL
    }
}
