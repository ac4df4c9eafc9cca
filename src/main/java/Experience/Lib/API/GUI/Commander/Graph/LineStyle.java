/*
 * Line styles for a series. SerDataserie sends their ordinal, so reordering them changes the
 * encoding.
 */
package Experience.Lib.API.GUI.Commander.Graph;

public enum LineStyle
{ 
  SOLID, DASH, DOT, DASHDOT, DASHDOTDOT, CUSTOM;
};
