/*
 * Models a VTODO calendar component, with an extra ComponentList of properties that toString
 * prints after the inherited property list.
 */
package com.aspose.email;

class VTodo extends CalendarComponent
    {
        private ComponentList properties = new ComponentList();
        public ComponentList getProperties(){
            return properties;
        }

        public VTodo()
            
        {
            super("VTODO");
            // Only the no-argument constructor seeds a BusyTimeSlot; the constructors that take a
            // parent do not.
            getPropertyList().add(new BusyTimeSlot());
        }

        public VTodo(ComponentParent parent)
            
        {
            super("VTODO", parent);
        }
        
        public VTodo(ComponentParent parent, ComponentList p) {
            super("VTODO", parent);
            // Keeps the caller's list itself, so later changes to it show up in getProperties and
            // toString.
            properties = p;
        }

        /**
         * Prints BEGIN:VTODO, then the inherited property list and then properties in their own
         * string forms, then END:VTODO, with CRLF line ends.
         */
        @Override
        public String toString()
        {
            StringBuilder strBuilder = new StringBuilder();;
            strBuilder.append("BEGIN");
            strBuilder.append(':');
            strBuilder.append(getName());
            strBuilder.append("\r\n");
            strBuilder.append(getPropertyList());
            strBuilder.append(getProperties());
            strBuilder.append("END");
            strBuilder.append(':');
            strBuilder.append(getName());
            strBuilder.append("\r\n");
            return strBuilder.toString();
        }
    }
