package Experience.Lib.API.GUI.Commander.Map;

/**
 *
 * Identificativo per gli stili di riempimento
 * 
 */
public enum FillStyles {
    /**
     * No explicit ids; ordinal() follows this declaration order.
     */
    SOLID,
    DOWNWARD_DIAGONAL_FILL,
    DIAGONAL_CROSS,
    HORIZONTAL_FILL,
    VERTICAL_FILL
}
