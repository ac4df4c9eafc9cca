package Experience.Lib.Services.Alert;

public enum CriticalityReportType
{
    /** Bollettino regionale */
    Regional,

    /** Bollettino nazionale */
    National
}
