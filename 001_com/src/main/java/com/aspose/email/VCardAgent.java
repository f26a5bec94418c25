package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

/**
 Represents a vCard "AGENT" property value.
*/
public final class VCardAgent {
    
    /**
     Represents a vCard property value location.
    */
    private byte valueLocation;
    
    /**
     Gets property value location.
     @return Value location.
    */
    public byte getValueLocation() {
        return valueLocation;
    }
    
    /**
     Sets property value location.
     @param value Value location.
    */
    public void setValueLocation(byte value) {
        valueLocation = value;
    }
    
    /**
      Represents property value as a URI.
    */
    private String uri;
    
    /**
      Gets URI of agent contact
     @return URI value.
    */
    public String getUri() {
        return uri;
    }
    
    /**
      Sets URI of agent contact
     @param value Sets URI value.
    */
    public void setUri(String value) {
        uri = value;
    }
    
    /**
     A vCard contact, representing an agent.
    */
    private VCardContact agentCard;
    
    /**
     Gets an agent vCard.
     @return Agent card.
    */
    public VCardContact getAgentCard() {
        return agentCard;
    }
    
    /**
     Sets an agent vCard.
     @param value Agent card
    */
    public void setAgentCard(VCardContact value) {
        agentCard = value;
    }
    
    /**
     Creates a new instance of VCardAgent class.
    */
    public VCardAgent() {
        
    }
    
    /**
     Creates a new instance of VCardAgent class from AGENT property.
    */
    VCardAgent(VCardProperty agent) {
        // Value location 0 means the AGENT value holds an inline vCard. Any other value means it
        // holds a URI.
        if (agent == null) {
            throw new IllegalArgumentException("agent");
        }
        
        valueLocation = agent.getValueLocation();
        if (agent.getValueLocation() == 0) {
            // Inline agent text is kept with LF line breaks and escaped semicolons. Both are
            // undone before parsing, for example "N:Doe\;John\n" becomes "N:Doe;John\r\n".
            String vCard = agent.getValue().replace("\n", "\r\n").replace("\\;", ";");
            // The text is encoded as UTF-8 to match the code page given to the loader below.
            ByteStream stream = new com.aspose.email.ms.System.IO.Stream(CodePage.UTF8.getBytes(vCard));
            VCardProperties agentProperties;
            try {
                agentProperties = VCardFile.loadFromStream(stream, CodePage.UTF8);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            agentCard = new VCardContact(agentProperties);
        } else {
            uri = agent.getValue();
        }
    }
    
    /**
     Converts current instance of <c>VCardAgent</c> to <c>VCardProperty</c>.
     @returns <c>VCardProperty</c> converted property.
    */
    VCardProperty toProperty() {
        VCardProperty agent = new VCardProperty();
        agent.setName("AGENT");
        agent.setValueLocation(valueLocation);
        
        // agentCard must be set when the location is 0, because it is written out directly.
        if (valueLocation == 0) {
            String vCardStr = "";
            com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream();
            try {
                agentCard.writeToStream(stream);
                vCardStr = CodePage.UTF8.getString(stream.toByteArray());
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            
            // Reverses the constructor's unescaping: CRLF becomes LF and every ';' becomes "\;",
            // so the nested card stays inside one property value.
            agent.setValue(vCardStr.replace("\r\n", "\n").replace(";", "\\;"));
        } else {
            agent.setValue(uri);
        }
        
        return agent;
    }
}
