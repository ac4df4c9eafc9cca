/*
 * Marker shapes; their ordinals are the values MapSymbol writes to buffers.
 */
package Experience.Lib.API.GUI.Commander.Map;

public enum MarkerSymbolType
{
    CIRCLE,
    SQUARE,
    TRIANGLE,
    CROSS,
    STAR;
}
