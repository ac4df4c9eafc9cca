package Experience.Lib.Util.Mike.MikeConfigFile;

public class MikeConfig
{
    /**
     * Returns the Section field.
     * @return MikeConfigSection
     */
    public MikeConfigSection getSection()
    {
        // Null until a reader has loaded a section into this config.
        return m_Section;
    }

    protected MikeConfigSection m_Section;
    
}
