/*
 * Carries a typed application message with a title and body, serialized as a 4-byte type code
 * followed by the title and the body. ByteBufferManager encodes the two strings. The nested
 * MessageType maps each kind to its wire code and a modal flag. fromByteBuffer reads the fields in
 * the same order that toByteBuffer writes them.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.ByteBufferManager;

import java.nio.ByteBuffer;

public class AppMessage implements ISerializableForMessage {
  enum MessageType {
    Info(0, false),
    Warning(1, true),
    Error(2, true);

    private int m_value;
    private boolean m_modal;

    MessageType(int value, boolean modal)  {
      m_value = value;
      m_modal = modal;
    }

    public int getValue() {
      return m_value;
    }

    public boolean getModal() {
      return m_modal;
    }

    /**
     * Scans the three constants in turn; a code that matches none returns null.
     */
    public static MessageType Get(int value) {
      for (MessageType m : MessageType.values()) {
        if (m.getValue() == value) {
          return m;
        }
      }
      return null;
    }

  }

  private MessageType m_messageType;
  private String m_title;
  private String m_body;

  public AppMessage(MessageType type, String title, String text) {
    m_messageType = type;
    m_title = title;
    m_body = text;
  }

  /**
   * Defaults to Info with an empty title and body.
   */
  public AppMessage() {
    m_messageType = MessageType.Info;
    m_title = new String();
    m_body = new String();
  }

  public boolean fromByteBuffer(ByteBuffer data) throws ExpException {

    int iMessageType = data.getInt();
    // An unrecognized code, such as 7, leaves m_messageType null, and a later toByteBuffer then
    // throws NullPointerException on getValue().
    m_messageType = MessageType.Get(iMessageType);
    m_title = ByteBufferManager.ReadStringFromByteBuffer(data);
    m_body = ByteBufferManager.ReadStringFromByteBuffer(data);

    return true;
  }

  public ByteBuffer toByteBuffer() throws ExpException {
    ByteBuffer ret = ByteBuffer.allocate(getSize());
    ret.putInt(m_messageType.getValue());
    ByteBufferManager.WriteStringToByteBuffer(ret, m_title);
    ByteBufferManager.WriteStringToByteBuffer(ret, m_body);
    return ret;
  }

  public int getSize() {
    // Four bytes for the int type code plus each string's encoded size as ByteBufferManager
    // reports it. The total must cover everything toByteBuffer writes into the allocated buffer.
    return 4 + ByteBufferManager.GetStringSize(m_title) + ByteBufferManager.GetStringSize(m_body);
  }

  public String getBody() {
    return m_body;
  }

  public MessageType getMessageType() {
    return m_messageType;
  }

  public String getTitle() {
    return m_title;
  }
}
