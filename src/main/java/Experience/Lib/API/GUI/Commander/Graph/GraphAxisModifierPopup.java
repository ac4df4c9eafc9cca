/*
 * Builds an axis-range dialog from generated markup: one titled panel with minimum and maximum
 * text fields for each AxisPopupData, then OK and Annulla buttons. The constructor turns the axis
 * list into markup before calling the base form, and keeps the same Vector, so results land in the
 * caller's objects. InitializeForm finds each axis's two text fields by the names GetAxisGUI
 * generated, in list order. When the dialog result is true, OnExit reads the fields back and
 * stores a range only if both numbers parse and min is below max. Show sets the dialog height from
 * the number of axes.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.API.ErrorSeverity;
import Experience.Lib.API.ExpFormsApplication.ExpDialogForm;
import Experience.Lib.API.GUI.Commander.ControlWithTextCommander;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

public class GraphAxisModifierPopup extends ExpDialogForm implements
		IGraphAxisModifierPopup
{
	/**
	 * BuildGUI is static because the markup must exist before super runs. The stored reference is
	 * the caller's Vector, so OnExit's edits reach those same AxisPopupData objects.
	 */
	public GraphAxisModifierPopup(IFormPopUpContainer container, Vector<AxisPopupData> aoAxis) throws ExpException {
		super(container, BuildGUI(aoAxis));
		m_aoAxis = aoAxis;
	}

	/**
	 * Per-axis template in which each uppercase placeholder is replaced by GetAxisGUI. The
	 * two-column grid places each label beside its text area.
	 */
	private static final String AXIS_GUI = "<griddata grabexcesshorizontalspace=\"true\" grabexcessverticalspace=\"true\" horizontalalignment=\"FILL\"> " +
	   											"<exppanel name=\"AXIS_NAME\"> " + 
								   					"<group text=\"AXIS_DESCR\" font=\"Eurostyle,bold,12\"> " + 
						   								"<gridlayout numColumns=\"2\"> " +
									   						"<explabel name=\"LBL_MIN\" style=\"RIGHT\" text=\"Minimo: \" font=\"Eurostyle,bold,12\"/> " +
									   						"<griddata grabexcesshorizontalspace=\"true\" grabexcessverticalspace=\"false\" horizontalalignment=\"FILL\"> " +
									   							"<exptextarea name=\"TXT_MIN\" text=\"MIN_VALUE\" font=\"Eurostyle,bold,12\"/> " +
								   							"</griddata> " +
										   					"<explabel name=\"LBL_MAX\" style=\"RIGHT\" text=\"Massimo: \" font=\"Eurostyle,bold,12\"/> " +
										   					"<griddata grabexcesshorizontalspace=\"true\" grabexcessverticalspace=\"false\" horizontalalignment=\"FILL\"> " +
									   							"<exptextarea name=\"TXT_MAX\" text=\"MAX_VALUE\" font=\"Eurostyle,bold,12\"/> " +
								   							"</griddata> " +
								   						"</gridlayout> " + 
					   								"</group> " + 
					   							"</exppanel> " + 
					   							"</griddata>";
	
	private Vector<AxisPopupData> m_aoAxis = new Vector<AxisPopupData>();
	
	/**
	 * Builds a one-column grid with one axis block per entry, in Vector order, followed by the
	 * button panel. An empty Vector yields only the buttons.
	 */
	private static String BuildGUI(Vector<AxisPopupData> aoAxis)
	{
		String sGUI = "<exppanel name=\"pnlPopup\"> " + 
			  				"<gridlayout numColumns=\"1\">" +
 		  							" ";
		for (AxisPopupData oAxis : aoAxis)
		{
			sGUI += GetAxisGUI(oAxis);
		}
		
		sGUI +=		   			"<exppanel name=\"pnlButtons\">" +
			   							"<filllayout>" +
			   								"<expbutton name=\"btnOK\" text=\"OK\" expmouselistener=\"expAction\" font=\"Eurostyle,bold,12\"/>" +
		   			   						"<expbutton name=\"btnCancel\" text=\"Annulla\" expmouselistener=\"expAction\" font=\"Eurostyle,bold,12\"/>" +
		   								"</filllayout>" +
		   							"</exppanel>";
		sGUI += 		 "</gridlayout> " +
					 "</exppanel>"; 
		return sGUI;
	}
	
	
	private static String GetAxisGUI(AxisPopupData oAxis)
	{
		String sGUI = new String(AXIS_GUI);
		
		sGUI = sGUI.replaceAll("AXIS_NAME", "pnl" + oAxis.m_sName);
		// literal replacement: the description may contain '$' or '\'
		sGUI = sGUI.replace("AXIS_DESCR", oAxis.m_sDescr);
		// For an axis named X these give pnlX, XLblMin, XTxtMin, XLblMax and XTxtMax.
		// InitializeForm looks controls up by the XTxtMin and XTxtMax forms, so the two must stay
		// in step.
		sGUI = sGUI.replaceAll("LBL_MIN", oAxis.m_sName + "LblMin");
		sGUI = sGUI.replaceAll("TXT_MIN", oAxis.m_sName + "TxtMin");
		sGUI = sGUI.replaceAll("LBL_MAX", oAxis.m_sName + "LblMax");
		sGUI = sGUI.replaceAll("TXT_MAX", oAxis.m_sName + "TxtMax");
		// Float concatenation gives the initial text, for example 100f becomes "100.0" and 0.5f
		// becomes "0.5".
		sGUI = sGUI.replaceAll("MIN_VALUE", oAxis.m_fMin + "");
		sGUI = sGUI.replaceAll("MAX_VALUE", oAxis.m_fMax + "");
		
		return sGUI;
	}
	
	@Override
	protected void InitializeForm() throws ExpException
	{
		// The arrays run parallel to m_aoAxis: slot i holds the minimum and maximum text controls
		// of axis i, which OnExit relies on.
		m_aoLblMax = new ControlWithTextCommander[m_aoAxis.size()];
		m_aoLblMin = new ControlWithTextCommander[m_aoAxis.size()];
		
		for (int i = 0; i < m_aoAxis.size(); i++)
		{
			AxisPopupData oAxis = m_aoAxis.elementAt(i);
			
			 m_aoLblMin[i] = (ControlWithTextCommander) SafeGetControl(oAxis.m_sName + "TxtMin", ControlWithTextCommander.class);
			 m_aoLblMax[i] = (ControlWithTextCommander) SafeGetControl(oAxis.m_sName + "TxtMax", ControlWithTextCommander.class);  
		}
	
	}

	private ControlWithTextCommander [] m_aoLblMin = null; 
	private ControlWithTextCommander [] m_aoLblMax = null; 
	
	@Override
	protected void OnExit()
	{
		// Edits are applied only when the dialog result is true; otherwise every axis keeps its
		// old range.
		if (!m_bDialogResult)
			return;
		
		for (int i = 0; i < m_aoAxis.size(); i++)
		{
			float fMin, fMax;
			AxisPopupData oAxis = m_aoAxis.elementAt(i);
			try {
				// Each axis is handled on its own. A parse failure or a bad range is reported
				// through the container, and the loop moves on to the next axis, leaving the
				// failed axis unchanged.
				fMin = Float.parseFloat(m_aoLblMin[i].GetText());
				fMax = Float.parseFloat(m_aoLblMax[i].GetText());
				
				// The check is strict. For example, min 10 with max 5, or 5 with 5, is rejected
				// and reported, and neither bound is stored.
				if (fMin < fMax)
				{
					oAxis.m_fMin = fMin;
					oAxis.m_fMax = fMax;
				}
				else
				{
					oAxis = null;
					
					throw new ExpException("Range non valido: min >= max!!!");
				}
				
			}catch (NumberFormatException e)
			{
				m_oContainer.ManageError("Impossibile interpretare il numero: " + e.getMessage(), ErrorSeverity.ERROR);
			}catch (ExpException e)
			{
				m_oContainer.ManageError(e, ErrorSeverity.ERROR);
			}
		}
		
	}
	
	@Override
	protected void OnSetTag(Object oTag)
	{
	}

	public void Show() throws ExpException
	{
		// Height is 50 pixels plus 100 per axis. For example, two axes give a 300 by 250 dialog.
		int iSz = 50 + 100 * m_aoAxis.size();
		
		ShowDialog(300, iSz);
	}
	
}
