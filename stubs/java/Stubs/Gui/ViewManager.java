/*
 * Stand-in for the ViewManager shell of an Experience installation (not in this repository): the
 * process that draws the controls of the GUI applications, reached as ViewManagerRef (message 2).
 * It draws nothing: it keeps the state the commands (1201) set, by command destination (the
 * "ViewManager" itself, or "monitor.view.control"), and answers each command with the reply the
 * commander waits for, built from that state: 1203 with a SerInt (1 = done, 0 = refused, or the
 * number/id the command asks for) or 1204 with the object a Get... asks for, which is what the
 * matching Set... stored. Fire-and-forget commands get no reply. A shell event (1200, a
 * serialized ExpEvent, as a user's action would raise it) sent to this process is passed on to
 * the application named in the event; a window order (1205-1211, 114, 115) sent to it is passed
 * on to the application that holds the application view, as the shell sends them to the
 * self-drawn windows.
 */
package Stubs.Gui;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.IExpSerializable;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.FileDialogData;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.API.GUI.Commander.CApplicationView;
import Experience.Lib.API.GUI.Commander.CCapabilities;
import Experience.Lib.API.GUI.Commander.TabPanelAssign;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserieCmd;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserieValue;
import Experience.Lib.API.GUI.Commander.Map.LayerVisualizationProperties;
import Experience.Lib.API.GUI.Commander.Map.MapLayerId;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.API.GUI.Commander.Table.ExpTableCellData;
import Experience.Lib.API.GUI.Commander.Table.ItemColorData;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;
import Experience.Lib.Messages.SorgenteHandleSerializable;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithBytes;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Experience.Lib.Messages.Message.ExpViewManagerMessage;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.Message.SerializableVector;
import Experience.Lib.Util.SerializableTypes.ExpSerializableVectorString;
import Experience.Lib.Util.SerializableTypes.SerCellData;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerPoint;
import Experience.Lib.Util.SerializableTypes.SerString;
import Experience.Lib.Util.SerializableTypes.SerStringWithHandle;
import Stubs.Host.ExperienceHost;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class ViewManager extends ShellProcess
{
	public static final String MONITOR = "Monitor0";
	public static final String DESTINATION = "ViewManager";
	/** Commands the library sends without waiting for a reply */
	private static final Set<String> NO_REPLY = Set.of("ShowView", "HideView", "ShowContextMenu", "HideContextMenu",
			"DisposePopUp", "EnableUserEvents", "DisableUserEvents", "SetFontBold", "SetFontItalic");

	/** What the shell keeps of one control (or of the ViewManager destination itself) */
	public static class Control
	{
		public final Map<String, ISerializableForMessage> m_props = new HashMap<String, ISerializableForMessage>();
		public final Vector<String> m_items = new Vector<String>();
		public int m_selection = -1;
		public int[] m_selected = new int[0];
		public int m_position = 0;
		public int m_columns = 0;
		public final Vector<Vector<String>> m_rows = new Vector<Vector<String>>();
		public final Map<String, ColorData> m_cellColors = new HashMap<String, ColorData>();
		public final Map<Integer, String> m_tabs = new LinkedHashMap<Integer, String>();
		public final Map<Integer, Axis> m_axes = new HashMap<Integer, Axis>();
		public final Map<Integer, SerDataserie> m_series = new HashMap<Integer, SerDataserie>();
		public final LinkedHashMap<String, LayerVisualizationProperties> m_layers = new LinkedHashMap<String, LayerVisualizationProperties>();
		public int m_nextId = 1;
		public ExpApplicationRef m_owner;
	}

	private final Map<String, Control> m_controls = new HashMap<String, Control>();
	/** Views of the monitor ("Monitor0.Application", ...) and their rectangles [x, y, w, h] */
	private final Map<String, int[]> m_viewRects = new LinkedHashMap<String, int[]>();
	/** Assigned views: view name -> application and GUI */
	private final Map<String, CApplicationView> m_assigned = new HashMap<String, CApplicationView>();
	private final int m_width;
	private final int m_height;

	public ViewManager(ExperienceHost oHost, int iWidth, int iHeight) throws ExpException
	{
		super(oHost, "ViewManager");
		m_width = iWidth;
		m_height = iHeight;
		int iTool = iHeight / 8;
		m_viewRects.put(MONITOR + "." + ViewName.ApplicationCommand.getName(), new int[] { 0, 0, iWidth, iTool });
		m_viewRects.put(MONITOR + "." + ViewName.Application.getName(), new int[] { 0, iTool, iWidth, iHeight - iTool });
	}

	public synchronized Control Get(String sDest)
	{
		return m_controls.computeIfAbsent(sDest, k -> new Control());
	}

	@Override
	protected void Handle(ExpMessage msg) throws ExpException
	{
		if (msg.GetMessageId() == ExpMessageId.EventRaised.GetId())
		{
			byte[] ab = ((ExpMessageWithBytes) msg).getBytes();
			ExpEvent oEvent = ExpEvent.Deserialize(ByteBuffer.wrap(ab));
			Send(new ExpMessageWithBytes(ExpMessageId.EventRaised.GetId(), m_ref, oEvent.GetApplicationRef(), ab));
			return;
		}
		int iId = msg.GetMessageId();
		if (iId >= ExpMessageId.ApplicationSetVisibility.GetId() && iId <= ExpMessageId.ApplicationDeiconify.GetId()
				|| iId == ExpMessageId.ChangeTimeMode.GetId() || iId == ExpMessageId.TimeReset.GetId())
		{
			// the shell's orders to the windows of the application holding the application view
			// (show, move, enable, activate, iconify, time mode), sent here by whoever acts as the user
			CApplicationView oHolder = GetAssigned(MONITOR + "." + ViewName.Application.getName());
			if (oHolder != null)
				Send(msg instanceof ExpMessageWithInt ? new ExpMessageWithInt(iId, m_ref, oHolder.m_oApplicationRef, ((ExpMessageWithInt) msg).getInt())
						: msg instanceof ExpMessageWithString ? new ExpMessageWithString(iId, m_ref, oHolder.m_oApplicationRef, ((ExpMessageWithString) msg).GetString())
						: new ExpMessage(iId, m_ref, oHolder.m_oApplicationRef));
			return;
		}
		if (!(msg instanceof ExpViewManagerMessage))
			return;
		ExpViewManagerMessage cmd = (ExpViewManagerMessage) msg;
		String sName = cmd.GetCommandName();
		String sDest = cmd.GetCommandDestination();
		Object oReply;
		synchronized (this)
		{
			Control c = Get(sDest);
			c.m_owner = cmd.GetSender();
			oReply = DESTINATION.equals(sDest) ? ViewManagerCommand(c, cmd) : ControlCommand(c, cmd);
		}
		if (NO_REPLY.contains(sName) || oReply == null)
			return;
		if (oReply instanceof Integer)
			Send(new ExpViewManagerMessage(ExpMessageId.ViewManagerAcknowledge.GetId(), m_ref, cmd.GetSender(), sName, sDest,
					new SerInt((Integer) oReply)));
		else
			Send(new ExpViewManagerMessage(ExpMessageId.ViewManagerResponse.GetId(), m_ref, cmd.GetSender(), sName, sDest,
					(ISerializableForMessage) oReply));
	}

	private static <T extends IExpSerializable> T Read(ISerializableForMessage oData, T oObj) throws ExpException
	{
		CSorgenteManager.Deserialize((SorgenteHandleSerializable) oData, oObj);
		return oObj;
	}

	private static int Int(ISerializableForMessage oData)
	{
		return ((SerInt) oData).getInt();
	}

	private Object ViewManagerCommand(Control c, ExpViewManagerMessage cmd) throws ExpException
	{
		ISerializableForMessage oData = cmd.GetSerializableData();
		switch (cmd.GetCommandName())
		{
		case "GetCapabilities":
			CCapabilities oCap = new CCapabilities();
			oCap.m_resolution = m_width + "x" + m_height;
			return oCap;
		case "GetViews":
			ViewNameArray aoViews = new ViewNameArray();
			for (String sView : m_viewRects.keySet())
				aoViews.add(View.GetByCompleteName(sView));
			return aoViews;
		case "AssignView":
			CApplicationView oView = Read(oData, new CApplicationView());
			if (!m_viewRects.containsKey(oView.m_sViewId))
				return 0;
			m_assigned.put(oView.m_sViewId, oView);
			Log("vista " + oView.m_sViewId + " assegnata a " + oView.m_oApplicationRef.m_procId + ", GUI di " + (oView.m_sGui == null ? 0 : oView.m_sGui.length()) + " caratteri");
			return 1;
		case "GetViewRect":
			int[] aiRect = m_viewRects.get(((SerString) oData).GetString());
			return aiRect == null ? new SerIntArray(0) : new SerIntArray(aiRect.clone());
		case "ShowView":
		case "HideView":
			c.m_props.put("Visible:" + ((SerString) oData).GetString(), new SerInt(cmd.GetCommandName().equals("ShowView") ? 1 : 0));
			return null;
		case "RemoveApplication":
			ExpApplicationRef oApp = ((ExpApplicationRefSerializable) oData);
			m_assigned.values().removeIf(v -> v.m_oApplicationRef.equals(oApp));
			return 1;
		case "ShowFileDialog":
			// no user to pick a file: the dialog confirms the file it was opened on
			FileDialogData oDlg = (FileDialogData) oData;
			return new SerString(new File(oDlg.getFilterPath(), oDlg.getFileName()).getPath());
		default:
			if (oData != null)
				c.m_props.put(cmd.GetCommandName(), oData);
			return 1;
		}
	}

	private Object ControlCommand(Control c, ExpViewManagerMessage cmd) throws ExpException
	{
		ISerializableForMessage oData = cmd.GetSerializableData();
		String sName = cmd.GetCommandName();
		switch (sName)
		{
		// control, button, list, combo, list box, button list
		case "Enable":
		case "Disable":
			c.m_props.put("Enabled", new SerInt(sName.equals("Enable") ? 1 : 0));
			return 1;
		case "Show":
		case "Hide":
			c.m_props.put("Visible", new SerInt(sName.equals("Show") ? 1 : 0));
			return 1;
		case "Select":
			c.m_selection = 1;
			return 1;
		case "SelectItem":
			if (Int(oData) < 0 || Int(oData) >= c.m_items.size())
				return 0;
			c.m_selection = Int(oData);
			return 1;
		case "Deselect":
			c.m_selection = 0;
			return 1;
		case "GetSelection":
			return new SerInt(c.m_selection);
		case "GetSelectionText":
			return new SerString(c.m_selection >= 0 && c.m_selection < c.m_items.size() ? c.m_items.get(c.m_selection) : "");
		case "AddItem":
			c.m_items.add(((SerString) oData).GetString());
			return 1;
		case "SetItems":
			c.m_items.clear();
			for (SerStringWithHandle s : Read(oData, new ExpSerializableVectorString()))
				c.m_items.add(s.getString());
			c.m_selection = -1;
			return 1;
		case "RemoveItem":
			if (Int(oData) < 0 || Int(oData) >= c.m_items.size())
				return 0;
			c.m_items.remove(Int(oData));
			if (c.m_selection >= c.m_items.size())
				c.m_selection = -1;
			return 1;
		case "RemoveAll":
			c.m_items.clear();
			c.m_selection = -1;
			return 1;
		case "SetSelectedIndices":
		case "SetSelectedRows":
			c.m_selected = ((SerIntArray) oData).m_array.clone();
			return 1;
		case "GetSelectedIndices":
		case "GetSelectedRows":
			return new SerIntArray(c.m_selected.clone());
		// progress bar
		case "SetPosition":
			c.m_position = Int(oData);
			return 1;
		case "GetPosition":
			return c.m_position;
		// image: overlays get an id, which ShowImageOver ([id, x, y]) and HideImageOver name
		case "AddImageOver":
			int iImage = c.m_nextId++;
			c.m_props.put("ImageOver:" + iImage, oData);
			return iImage;
		case "ShowImageOver":
			return c.m_props.containsKey("ImageOver:" + ((SerIntArray) oData).m_array[0]) ? 1 : 0;
		case "HideImageOver":
			return c.m_props.containsKey("ImageOver:" + Int(oData)) ? 1 : 0;
		// tab folder
		case "AddTab":
			int iTab = c.m_nextId++;
			c.m_tabs.put(iTab, ((SerString) oData).GetString());
			return iTab;
		case "SetTabPanel":
			TabPanelAssign oPanel = (TabPanelAssign) oData;
			if (!c.m_tabs.containsKey(oPanel.getTabHandle()))
				return 0;
			c.m_props.put("TabPanel:" + oPanel.getTabHandle(), new SerString(oPanel.getGUI()));
			return 1;
		case "SetSelection":
			if (!c.m_tabs.containsKey(Int(oData)))
				return 0;
			c.m_selection = Int(oData);
			return 1;
		case "GetTabCount":
			return c.m_tabs.size();
		case "RemoveAllTab":
			c.m_tabs.clear();
			c.m_selection = -1;
			return 1;
		// table
		case "AddColumn":
			c.m_columns++;
			return 1;
		case "AddColumns":
			c.m_columns += ((SerializableVector<?>) oData).size();
			return 1;
		case "RemoveAllColumns":
			c.m_columns = 0;
			c.m_rows.clear();
			return 1;
		case "AddRow":
			Vector<String> asRow = new Vector<String>();
			for (ISerializableForMessage o : (SerializableVector<?>) oData)
				asRow.add(((ExpTableCellData) o).getText());
			c.m_rows.add(asRow);
			return 1;
		case "DeleteRowAt":
			for (ISerializableForMessage o : (SerializableVector<?>) oData)
			{
				if (Int(o) < 0 || Int(o) >= c.m_rows.size())
					return 0;
				c.m_rows.remove(Int(o));
			}
			return 1;
		case "RemoveAllRows":
			c.m_rows.clear();
			return 1;
		case "GetRowCount":
			return c.m_rows.size();
		case "GetColumnCount":
			return c.m_columns;
		case "SetCellText":
			SerCellData oCell = (SerCellData) oData;
			if (!IsCell(c, oCell.GetV1(), oCell.GetV2()))
				return 0;
			Vector<String> asCells = c.m_rows.get(oCell.GetV1());
			while (asCells.size() <= oCell.GetV2())
				asCells.add("");
			asCells.set(oCell.GetV2(), oCell.getText());
			return 1;
		case "GetCellText":
			SerPoint oAt = (SerPoint) oData;
			return new SerString(CellText(c, oAt.GetV1(), oAt.GetV2()));
		case "GetSelectedCell":
			// the user's cell: the first column of the first selected row
			return new SerIntArray(c.m_selected.length > 0 ? new int[] { c.m_selected[0], 0 } : new int[] { -1, -1 });
		case "GetSelectedCellText":
			return new SerString(c.m_selected.length > 0 ? CellText(c, c.m_selected[0], 0) : "");
		case "SetRowBackGroundColor":
		case "SetCellBackGroundColor":
			ItemColorData oColor = (ItemColorData) oData;
			int[] ai = oColor.getItemIndeces();
			if (ai.length == 0 || ai[0] < 0 || ai[0] >= c.m_rows.size())
				return 0;
			for (int iCol = 0; iCol < Math.max(c.m_columns, 1); iCol++)
				if (sName.equals("SetRowBackGroundColor") || (ai.length > 1 && ai[1] == iCol))
					c.m_cellColors.put(ai[0] + "," + iCol, oColor);
			return 1;
		case "GetCellBackGroundColor":
			SerPoint oColorAt = (SerPoint) oData;
			ColorData oStored = c.m_cellColors.get(oColorAt.GetV1() + "," + oColorAt.GetV2());
			return oStored != null ? new ColorData(oStored.getRed(), oStored.getGreen(), oStored.getBlue()) : new ColorData(255, 255, 255);
		// graph
		case "AddAxis":
			// an Axis travels as a sorgente; CartesianAxis is the library's only kind
			Axis oAxis = Read(oData, new CartesianAxis());
			int iAxis = c.m_nextId++;
			c.m_axes.put(iAxis, oAxis);
			return iAxis;
		case "UpdateAxis":
			Axis oUpd = Read(oData, new CartesianAxis());
			if (!c.m_axes.containsKey(oUpd.getId()))
				return -1;
			c.m_axes.put(oUpd.getId(), oUpd);
			return 1;
		case "AddSerie":
			SerDataserie oSerie = ((SerDataserieCmd) oData).getDataSerie();
			if (!AxisOk(c, oSerie.m_iIdCategoriesAxis) || !AxisOk(c, oSerie.m_iIdValuesAxis))
				return -1;
			int iSerie = c.m_nextId++;
			c.m_series.put(iSerie, oSerie);
			return iSerie;
		case "UpdateSerie":
			SerDataserie oNew = (SerDataserie) oData;
			if (!c.m_series.containsKey(oNew.getId()))
				return -1;
			c.m_series.put(oNew.getId(), oNew);
			return 1;
		case "Clear":
			c.m_axes.clear();
			c.m_series.clear();
			return 1;
		// map
		case "AddStaticLayer":
		case "AddDynamicLayer":
		case "AddDrawingLayer":
			MapLayerId oId = new MapLayerId(sName.substring(3, sName.length() - 5) + c.m_nextId++);
			LayerVisualizationProperties oProps = new LayerVisualizationProperties();
			oProps.setVisible(true);
			c.m_layers.put(oId.getId(), oProps);
			c.m_props.put("Layer:" + oId.getId(), oData);
			return oId;
		case "DeleteLayer":
			return c.m_layers.remove(((MapLayerId) oData).getId()) != null ? 1 : 0;
		case "DeleteAllLayers":
			c.m_layers.clear();
			return 1;
		case "ShowLayer":
		case "HideLayer":
			LayerVisualizationProperties oLayer = c.m_layers.get(((MapLayerId) oData).getId());
			if (oLayer == null)
				return 0;
			oLayer.setVisible(sName.equals("ShowLayer"));
			return 1;
		case "MoveToTop":
		case "MoveToBottom":
			String sLayer = ((MapLayerId) oData).getId();
			LayerVisualizationProperties oMoved = c.m_layers.remove(sLayer);
			if (oMoved == null)
				return 0;
			if (sName.equals("MoveToTop"))
				c.m_layers.put(sLayer, oMoved);
			else
			{
				LinkedHashMap<String, LayerVisualizationProperties> aoRest = new LinkedHashMap<String, LayerVisualizationProperties>(c.m_layers);
				c.m_layers.clear();
				c.m_layers.put(sLayer, oMoved);
				c.m_layers.putAll(aoRest);
			}
			return 1;
		case "GetLayerProperties":
			LayerVisualizationProperties oGot = c.m_layers.get(((MapLayerId) oData).getId());
			return oGot != null ? oGot : 0;
		case "GetGeoWindow":
			ISerializableForMessage oWin = c.m_props.get("GeoWindow");
			return oWin != null ? oWin : new SerString("");
		case "Redraw":
			// what the redraw of a graph would draw: its series by id, as x:y points
			for (Map.Entry<Integer, SerDataserie> e : new TreeMap<Integer, SerDataserie>(c.m_series).entrySet())
			{
				StringBuilder sb = new StringBuilder();
				for (SerDataserieValue v : e.getValue())
					sb.append(' ').append((float) v.GetX()).append(':').append((float) v.GetY());
				Log("grafico " + cmd.GetCommandDestination() + " serie " + e.getKey() + ":" + sb);
			}
			return 1;
		default:
			// Set<Property>(value) keeps the value; Get<Property> returns it
			if (sName.startsWith("Get"))
			{
				ISerializableForMessage oValue = c.m_props.get(sName.substring(3));
				return oValue != null ? oValue : 0;
			}
			if (sName.startsWith("Set") && oData != null)
				c.m_props.put(sName.substring(3), oData);
			else if (oData != null)
				c.m_props.put(sName, oData);
			return 1;
		}
	}

	private static boolean AxisOk(Control c, int iAxis)
	{
		return iAxis == -1 || c.m_axes.containsKey(iAxis);
	}

	private static boolean IsCell(Control c, int iRow, int iCol)
	{
		return iRow >= 0 && iRow < c.m_rows.size() && iCol >= 0 && iCol < Math.max(c.m_columns, c.m_rows.get(iRow).size());
	}

	private static String CellText(Control c, int iRow, int iCol)
	{
		if (iRow < 0 || iRow >= c.m_rows.size() || iCol < 0 || iCol >= c.m_rows.get(iRow).size())
			return "";
		return c.m_rows.get(iRow).get(iCol);
	}

	/** The rectangle of a view, [x, y, w, h], or null */
	public int[] GetViewRect(String sView)
	{
		int[] ai = m_viewRects.get(sView);
		return ai == null ? null : Arrays.copyOf(ai, 4);
	}

	/** The application and GUI a view is assigned to, or null */
	public synchronized CApplicationView GetAssigned(String sView)
	{
		return m_assigned.get(sView);
	}
}
